/*
 * Abort request that pairs a message reference with a reason, with companion functions converting
 * to and from RTRAbortRequest. Reading hands the reference to RetailerMessageReference, while
 * writing rebuilds an RTRMessageReference field by field.
 */
package pl.jaldevan.retailer.message.request

import pl.jaldevan.nexo.retailerapi.RTRAbortRequest
import pl.jaldevan.nexo.retailerapi.RTRMessageCategoryTransformer
import pl.jaldevan.nexo.retailerapi.RTRMessageReference
import pl.jaldevan.protocol.converter.utls.RetailerMessageReference
import pl.jaldevan.retailer.RetailerRequest

data class RetailerAbortRequest(
    val messageReference: RetailerMessageReference,
    val abortReason: String
) : RetailerRequest {

    companion object {

        fun fromRTRAbortRequest(from: RTRAbortRequest) = with(from) {
            RetailerAbortRequest(
                messageReference = RetailerMessageReference.fromRTRMessageReference(from.messageReference),
                abortReason = abortReason
            )
        }

        /**
         * The stored messageCategory goes through RTRMessageCategoryTransformer.read to get the
         * category form that RTRMessageReference takes; the ids and abortReason are copied as they
         * are.
         */
        fun toRTRAbortRequest(from: RetailerAbortRequest) = RTRAbortRequest(
            messageReference = RTRMessageReference(
                messageCategory = RTRMessageCategoryTransformer().read(from.messageReference.messageCategory),
                serviceId = from.messageReference.serviceId,
                deviceId = from.messageReference.deviceId,
                saleId = from.messageReference.saleId,
                poiId = from.messageReference.poiId
            ),
            abortReason = from.abortReason
        )

    }
}
