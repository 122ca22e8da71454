/*
 * Rebuilds the RTRResponse result block from a local payment response. Failure keeps both the
 * error condition and additionalResponse, partial keeps only additionalResponse, and a new
 * subclass of the sealed type needs its own branch.
 */
@file:JvmName("RetailerPaymentResponseKt")

package pl.jaldevan.retailer.message.response

import pl.jaldevan.nexo.retailerapi.RTRResponse
import pl.jaldevan.nexo.retailerapi.RTRResultType

internal fun RetailerPaymentResponse.toRTRResponse(): RTRResponse = when(this) {
    is SuccessRetailerPaymentResponse -> RTRResponse(
        result = RTRResultType.SUCCESS,
        additionalResponse = additionalResponse
    )
    is ErrorRetailerPaymentResponse -> RTRResponse(
        result = RTRResultType.FAILURE,
        errorCondition = additionalExceptionInfo,
        additionalResponse = additionalResponse
    )
    is PartialRetailerPaymentResponse -> RTRResponse(
        result = RTRResultType.PARTIAL,
        additionalResponse = additionalResponse
    )
}
