/*
 * Converts login replies between the retailer API form RTRLoginResponse and a sealed success/error
 * hierarchy, choosing the subclass from the result code; the reverse direction builds its result
 * block through the toRTRResponse extension.
 */
package pl.jaldevan.retailer.message.response

import pl.jaldevan.nexo.retailerapi.RTRLoginResponse
import pl.jaldevan.nexo.retailerapi.RTRPOISystemData
import pl.jaldevan.nexo.retailerapi.RTRResultType
import pl.jaldevan.retailer.RetailerResponse

sealed class RetailerLoginResponse (
    open val poiSystemData: RTRPOISystemData?
): RetailerResponse {
    companion object {
        fun fromRTRLoginResponse (from: RTRLoginResponse) : RetailerLoginResponse {
            // A null response or a null result falls to the else branch, so it yields an error
            // response.
            when (from.response?.result) {
                RTRResultType.SUCCESS -> return SuccessRetailerLoginResponse(from.poiSystemData, from.response?.additionalResponse)
                else -> return ErrorRetailerLoginResponse(from.response?.errorCondition?.value, from.poiSystemData)
            }
        }

        fun toRTRLoginResponse(from: RetailerLoginResponse): RTRLoginResponse {
            return RTRLoginResponse(
                response = from.toRTRResponse()
            )
        }
    }
}
