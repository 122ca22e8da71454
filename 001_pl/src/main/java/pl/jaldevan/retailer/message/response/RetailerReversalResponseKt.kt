/*
 * Builds the RTRResponse result block for a reversal response from its variant; unlike the
 * reconciliation and transaction-status versions, the failure branch keeps additionalResponse
 * alongside the error condition read from additionalExceptionInfo.
 */
package pl.jaldevan.retailer.message.response

import pl.jaldevan.nexo.retailerapi.RTRErrorConditionTypeTransformer
import pl.jaldevan.nexo.retailerapi.RTRResponse
import pl.jaldevan.nexo.retailerapi.RTRResultType

internal fun RetailerReversalResponse.toRTRResponse(): RTRResponse {
    return when (this) {
        is SuccessRetailerReversalResponse ->
            RTRResponse(RTRResultType.SUCCESS, null, this.additionalResponse)
        is ErrorRetailerReversalResponse ->
            RTRResponse(
                result = RTRResultType.FAILURE,
                errorCondition = RTRErrorConditionTypeTransformer().read(this.additionalExceptionInfo),
                additionalResponse = this.additionalResponse
            )
    }
}
