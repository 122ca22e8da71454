/*
 * Converts between the protocol-level RTRAdminResponse and the sealed success/error pair, in both
 * directions. The result type decides which subclass is built, and the error condition travels as
 * text in between.
 */
package pl.jaldevan.retailer.message.response.admin

import pl.jaldevan.nexo.retailerapi.RTRErrorConditionTypeTransformer
import pl.jaldevan.nexo.retailerapi.RTRResponse
import pl.jaldevan.nexo.retailerapi.RTRResultType
import pl.jaldevan.nexo.retailerapi.admin.RTRAdminResponse
import pl.jaldevan.retailer.RetailerResponse

sealed class RetailerAdminResponse : RetailerResponse {
    companion object {
        /**
         * Only a SUCCESS result yields the success variant; every other result value becomes the
         * error variant.
         */
        fun fromRTRAdminResponse(from: RTRAdminResponse, responseExtensionData: RetailerAdminResponseExtensionData?): RetailerAdminResponse =
            when (from.response.result) {
                RTRResultType.SUCCESS -> SuccessRetailerAdminResponse(from.response.additionalResponse, responseExtensionData)
                else -> ErrorRetailerAdminResponse(
                    RTRErrorConditionTypeTransformer().write(from.response.errorCondition).ifEmpty { null },
                    responseExtensionData
                )
            }

        fun toRTRAdminResponse(from: RetailerAdminResponse) = RTRAdminResponse(from.toRTRResponse())
    }
}

/**
 * The when is exhaustive without an else because the class is sealed. Success becomes SUCCESS with
 * its additional response, and error becomes FAILURE with its stored text read back into an error
 * condition.
 */
private fun RetailerAdminResponse.toRTRResponse(): RTRResponse = when (this) {
    is SuccessRetailerAdminResponse -> RTRResponse(
        RTRResultType.SUCCESS,
        additionalResponse = additionalResponse
    )
    is ErrorRetailerAdminResponse -> RTRResponse(
        RTRResultType.FAILURE,
        RTRErrorConditionTypeTransformer().read(additionalExceptionInfo)
    )
}
