/*
 * Holds a login response for the error case with optional additionalExceptionInfo, passing
 * poiSystemData to the parent.
 */
package pl.jaldevan.retailer.message.response

import pl.jaldevan.nexo.retailerapi.RTRPOISystemData

data class ErrorRetailerLoginResponse(
    val additionalExceptionInfo: String? = null,
    override val poiSystemData: RTRPOISystemData?,
) : RetailerLoginResponse(poiSystemData)
