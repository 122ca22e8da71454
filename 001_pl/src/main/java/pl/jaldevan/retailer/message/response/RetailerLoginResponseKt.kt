/*
 * Turns a local login response back into an RTRResponse marked SUCCESS or FAILURE; the when must
 * name every subclass of the sealed type, so a new subclass needs a branch here.
 */
@file:JvmName("RetailerLoginResponseKt")

package pl.jaldevan.retailer.message.response

import pl.jaldevan.nexo.retailerapi.RTRErrorConditionTypeTransformer
import pl.jaldevan.nexo.retailerapi.RTRResponse
import pl.jaldevan.nexo.retailerapi.RTRResultType

internal fun RetailerLoginResponse.toRTRResponse(): RTRResponse = when(this) {
    is SuccessRetailerLoginResponse -> RTRResponse(
        result = RTRResultType.SUCCESS,
        additionalResponse = additionalResponse
    )
    is ErrorRetailerLoginResponse -> RTRResponse(
        result = RTRResultType.FAILURE,
        errorCondition = RTRErrorConditionTypeTransformer().read(additionalExceptionInfo)
    )
}
