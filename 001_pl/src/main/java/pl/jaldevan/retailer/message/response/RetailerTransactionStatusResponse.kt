/*
 * Models a transaction-status response as a success or an error variant and converts it to and
 * from RTRTransactionStatusResponse. On the way in, the message reference and the repeated message
 * response are converted through their Retailer helper types only when they are present. On the
 * way out, the message reference is rebuilt field by field. The repeated message hands each nested
 * payment, reversal and card-acquisition response to that type's own converter.
 */
package pl.jaldevan.retailer.message.response

import pl.jaldevan.nexo.retailerapi.RTRErrorConditionTypeTransformer
import pl.jaldevan.nexo.retailerapi.RTRMessageCategoryTransformer
import pl.jaldevan.nexo.retailerapi.RTRMessageReference
import pl.jaldevan.nexo.retailerapi.RTRRepeatedMessageResponse
import pl.jaldevan.nexo.retailerapi.RTRResultType
import pl.jaldevan.nexo.retailerapi.RTRTransactionStatusResponse
import pl.jaldevan.protocol.converter.utls.RetailerMessageReference
import pl.jaldevan.retailer.RetailerResponse
import pl.jaldevan.retailer.converter.utils.RetailerRepeatedMessageResponse

sealed class RetailerTransactionStatusResponse(
    open val messageReference: RetailerMessageReference? = null,
    open val repeatedMessageResponse: RetailerRepeatedMessageResponse? = null,
) : RetailerResponse {

    companion object {
        fun fromRTRTransactionStatusResponse(from: RTRTransactionStatusResponse) : RetailerTransactionStatusResponse {
            // Only SUCCESS gives the success variant, and only that variant keeps
            // additionalResponse; the error variant gets the written error condition, with an
            // empty string stored as null.
            return when (from.response.result) {
                RTRResultType.SUCCESS -> SuccessRetailerTransactionStatusResponse(
                    messageReference = from.messageReference?.let { RetailerMessageReference.fromRTRMessageReference(it) },
                    repeatedMessageResponse = from.repeatedMessageResponse?.let { RetailerRepeatedMessageResponse.fromRTRRepeatedMessageResponse(it) },
                    additionalResponse = from.response.additionalResponse
                )
                else -> ErrorRetailerTransactionStatusResponse(
                    messageReference =  from.messageReference?.let { RetailerMessageReference.fromRTRMessageReference(it) },
                    repeatedMessageResponse = from.repeatedMessageResponse?.let { RetailerRepeatedMessageResponse.fromRTRRepeatedMessageResponse(it) },
                    additionalExceptionInfo = RTRErrorConditionTypeTransformer().write(from.response.errorCondition).let { it.ifEmpty { null } },
                )
            }
        }

        /**
         * The result block comes from the toRTRResponse extension in
         * RetailerTransactionStatusResponseKt.
         */
        fun toRTRTransactionStatusResponse(from: RetailerTransactionStatusResponse) : RTRTransactionStatusResponse {
            return RTRTransactionStatusResponse(
                response = from.toRTRResponse(),
                messageReference = from.messageReference?.let {
                    // The message category is turned back into its RTR value with
                    // RTRMessageCategoryTransformer.read, and the identifiers are copied
                    // unchanged.
                    RTRMessageReference(
                        messageCategory = RTRMessageCategoryTransformer().read(it.messageCategory),
                        serviceId = it.serviceId,
                        deviceId = it.deviceId,
                        saleId = it.saleId,
                        poiId = it.poiId
                    )
                },
                repeatedMessageResponse = from.repeatedMessageResponse?.let {
                    // Each nested response is converted only when present, so a null payment,
                    // reversal or acquisition response stays null. acquisitionResponse fills the
                    // cardAcquisitionResponse field, and the header goes through
                    // toRTRMessageHeader.
                    RTRRepeatedMessageResponse(
                    messageHeader = it.messageHeader.toRTRMessageHeader(),
                    paymentResponse = it.paymentResponse?.let { RetailerPaymentResponse.toRTRRetailerPaymentResponse(it) },
                    reversalResponse = it.reversalResponse?.let { RetailerReversalResponse.toRTRReversalResponse(it) },
                    cardAcquisitionResponse = it.acquisitionResponse?.let {  RetailerAcquisitionResponse.toRTRAcquisitionResponse(it) }
                )},
            )
        }
    }
}
