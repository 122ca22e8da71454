/*
 * Rebuilds an RTRResponse from a local logout response: success carries additionalResponse, and
 * failure turns the stored error text back into an error condition through
 * RTRErrorConditionTypeTransformer.read.
 */
@file:JvmName("RetailerLogoutResponseKt")

package pl.jaldevan.retailer.message.response

import pl.jaldevan.nexo.retailerapi.RTRErrorConditionTypeTransformer
import pl.jaldevan.nexo.retailerapi.RTRResponse
import pl.jaldevan.nexo.retailerapi.RTRResultType

internal fun RetailerLogoutResponse.toRTRResponse(): RTRResponse = when(this) {
    is SuccessRetailerLogoutResponse -> RTRResponse(
        result = RTRResultType.SUCCESS,
        additionalResponse = additionalResponse
    )
    is ErrorRetailerLogoutResponse -> RTRResponse(
        result = RTRResultType.FAILURE,
        errorCondition = RTRErrorConditionTypeTransformer().read(additionalExceptionInfo)
    )
}
