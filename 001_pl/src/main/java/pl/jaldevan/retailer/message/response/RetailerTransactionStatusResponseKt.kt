/*
 * Builds the RTRResponse result block for a transaction-status response: success passes SUCCESS
 * and its additionalResponse, and failure passes FAILURE with the error condition read from
 * additionalExceptionInfo.
 */
package pl.jaldevan.retailer.message.response

import pl.jaldevan.nexo.retailerapi.RTRErrorConditionTypeTransformer
import pl.jaldevan.nexo.retailerapi.RTRResponse
import pl.jaldevan.nexo.retailerapi.RTRResultType

internal fun RetailerTransactionStatusResponse.toRTRResponse(): RTRResponse {
    // The failure branch sends null for additionalResponse, just as
    // fromRTRTransactionStatusResponse builds the error variant without one.
    return when (this) {
        is SuccessRetailerTransactionStatusResponse ->
            RTRResponse(RTRResultType.SUCCESS, null, this.additionalResponse)
        is ErrorRetailerTransactionStatusResponse ->
            RTRResponse(
                result = RTRResultType.FAILURE,
                errorCondition = RTRErrorConditionTypeTransformer().read(this.additionalExceptionInfo),
                additionalResponse = null
            )
    }
}
