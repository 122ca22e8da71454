/*
 * Converts a repeated-message reply from the nexo retailer API into this module's own types. The
 * header is always converted. The payment, reversal and card acquisition responses are each
 * converted only when the source carries them, so a result may hold none, one or several.
 */
package pl.jaldevan.retailer.converter.utils

import pl.jaldevan.nexo.retailerapi.RTRRepeatedMessageResponse
import pl.jaldevan.retailer.message.MessageHeader
import pl.jaldevan.retailer.message.response.RetailerAcquisitionResponse
import pl.jaldevan.retailer.message.response.RetailerPaymentResponse
import pl.jaldevan.retailer.message.response.RetailerReversalResponse

data class RetailerRepeatedMessageResponse(
    val messageHeader: MessageHeader,
    val paymentResponse: RetailerPaymentResponse? = null,
    val reversalResponse: RetailerReversalResponse? = null,
    val acquisitionResponse: RetailerAcquisitionResponse? = null,
) {
    companion object {
        /**
         * Each optional part goes through a safe-call let, so a null source field stays null
         * instead of reaching its converter. Note that the source field cardAcquisitionResponse
         * lands in acquisitionResponse.
         */
        fun fromRTRRepeatedMessageResponse(from: RTRRepeatedMessageResponse): RetailerRepeatedMessageResponse {
            return RetailerRepeatedMessageResponse(
                messageHeader = MessageHeader.fromRTRMessageHeader(from.messageHeader),
                paymentResponse = from.paymentResponse?.let { RetailerPaymentResponse.fromRTRRetailerPaymentResponse(it) },
                reversalResponse = from.reversalResponse?.let { RetailerReversalResponse.fromRTRReversalResponse(it) },
                acquisitionResponse = from.cardAcquisitionResponse?.let {
                    RetailerAcquisitionResponse.fromRTRAcquisitionResponse(it)
                },
            )
        }

    }
}
