/*
 * Successful login result that forwards nullable POI system data to the parent and keeps
 * additionalResponse itself.
 */
package pl.jaldevan.retailer.message.response

import pl.jaldevan.nexo.retailerapi.RTRPOISystemData

data class SuccessRetailerLoginResponse(
    override val poiSystemData: RTRPOISystemData?,
    val additionalResponse: String?
) : RetailerLoginResponse(
    poiSystemData = poiSystemData
)
