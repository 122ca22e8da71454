/*
 * Converts logout replies between RTRLogoutResponse and a sealed success/error hierarchy, choosing
 * the subclass from the result code; the reverse direction delegates to the toRTRResponse
 * extension.
 */
package pl.jaldevan.retailer.message.response

import pl.jaldevan.nexo.retailerapi.RTRErrorConditionTypeTransformer
import pl.jaldevan.nexo.retailerapi.RTRLogoutResponse
import pl.jaldevan.nexo.retailerapi.RTRResultType
import pl.jaldevan.retailer.RetailerResponse

sealed class RetailerLogoutResponse : RetailerResponse{    

    companion object {
        fun fromRTRLogoutResponse (from: RTRLogoutResponse) : RetailerLogoutResponse {
            // Only SUCCESS gives a success response; every other result value, not just FAILURE,
            // becomes an error carrying the written error condition.
            when (from.response.result) {
                RTRResultType.SUCCESS -> return SuccessRetailerLogoutResponse(from.response.additionalResponse)
                else -> {
                    // An empty error condition is passed on as null
                    val errorCondition = RTRErrorConditionTypeTransformer().write(from.response.errorCondition)
                    return ErrorRetailerLogoutResponse(if (errorCondition.isEmpty()) null else errorCondition)
                }
            }
        }

        fun toRTRLogoutResponse(from: RetailerLogoutResponse): RTRLogoutResponse {
            return RTRLogoutResponse(
                response = from.toRTRResponse()
            )
        }
    }
}
