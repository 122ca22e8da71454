/*
 * Converts a transaction status request between this retailer-side data class and
 * RTRTransactionStatusRequest, in both directions, through two companion functions. Each direction
 * maps the message reference, the document qualifier and the receipt reprint flag, and the flag
 * passes through unchanged.
 */
package pl.jaldevan.retailer.message.request

import pl.jaldevan.nexo.retailerapi.RTRDocumentQualifierTransformer
import pl.jaldevan.nexo.retailerapi.RTRMessageCategoryTransformer
import pl.jaldevan.nexo.retailerapi.RTRMessageReference
import pl.jaldevan.nexo.retailerapi.RTRTransactionStatusRequest
import pl.jaldevan.protocol.converter.utls.RetailerMessageReference
import pl.jaldevan.retailer.RetailerRequest

/**
 * Both optional fields default to null, so only the message reference is needed when building a
 * request by hand.
 */
data class RetailerTransactionStatusRequest(
    val messageReference: RetailerMessageReference,
    val documentQualifier: String? = null,
    val receiptReprintFlag: Boolean? = null
): RetailerRequest {

    companion object {
        /**
         * The qualifier becomes a string through the qualifier transformer's write, and the
         * message reference is converted by RetailerMessageReference's own factory.
         */
        fun fromRTRTransactionStatusRequest(from: RTRTransactionStatusRequest): RetailerTransactionStatusRequest =
            RetailerTransactionStatusRequest(
                messageReference = RetailerMessageReference.fromRTRMessageReference(from.messageReference),
                // An empty qualifier is treated as absent
                documentQualifier = RTRDocumentQualifierTransformer().write(from.documentQualifier)
                    .takeIf { it.isNotEmpty() },
                receiptReprintFlag = from.receiptReprintFlag
            )

        /**
         * Rebuilds the RTR message reference field by field and turns the stored message category
         * back through the category transformer's read; the qualifier string, which may be null,
         * goes to the qualifier transformer's read.
         */
        fun toRTRTransactionStatusRequest(from: RetailerTransactionStatusRequest): RTRTransactionStatusRequest =
            RTRTransactionStatusRequest(
                messageReference = RTRMessageReference(
                    messageCategory = RTRMessageCategoryTransformer().read(from.messageReference.messageCategory),
                    serviceId = from.messageReference.serviceId,
                    deviceId = from.messageReference.deviceId,
                    saleId = from.messageReference.saleId,
                    poiId = from.messageReference.poiId),
                documentQualifier = RTRDocumentQualifierTransformer().read(from.documentQualifier),
                receiptReprintFlag = from.receiptReprintFlag
            )
    }

}
