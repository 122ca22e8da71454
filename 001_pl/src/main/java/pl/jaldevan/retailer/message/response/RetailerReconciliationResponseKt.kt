/*
 * Turns a reconciliation response into the RTRResponse result block: success gives SUCCESS with no
 * error condition, and failure gives FAILURE with the error condition read back from
 * additionalExceptionInfo.
 */
package pl.jaldevan.retailer.message.response

import pl.jaldevan.nexo.retailerapi.RTRErrorConditionTypeTransformer
import pl.jaldevan.nexo.retailerapi.RTRResponse
import pl.jaldevan.nexo.retailerapi.RTRResultType

internal fun RetailerReconciliationResponse.toRTRResponse(): RTRResponse {
    // The failure branch sends null for additionalResponse.
    return when (this) {
        is SuccessRetailerReconciliationResponse ->
            RTRResponse(RTRResultType.SUCCESS, null, additionalResponse)
        is ErrorRetailerReconciliationResponse ->
            RTRResponse(
                result = RTRResultType.FAILURE,
                errorCondition = RTRErrorConditionTypeTransformer().read(additionalExceptionInfo),
                additionalResponse = null
            )
    }
}
