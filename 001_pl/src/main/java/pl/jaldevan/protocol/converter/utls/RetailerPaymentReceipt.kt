package pl.jaldevan.protocol.converter.utls

import pl.jaldevan.nexo.retailerapi.RTRDocumentQualifierTransformer
import pl.jaldevan.nexo.retailerapi.RTRPaymentReceipt
import pl.jaldevan.retailer.message.request.display.OutputContent

/**
 * A receipt with its lines as plain text. The document qualifier is kept as text, so it must be a
 * value RTRDocumentQualifierTransformer can read back when converting to RTR.
 */
data class RetailerPaymentReceipt(
    val outputContent: OutputContent,
    val documentQualifier: String,
    val integratedPrintFlag: Boolean? = null,
    val requiredSignatureFlag: Boolean? = null,
) {

    /**
     * Throws IllegalArgumentException if documentQualifier is not readable by the transformer.
     */
    fun toRTRPaymentReceipt() = RTRPaymentReceipt(
        outputContent = outputContent.toRTROutputContent(),
        documentQualifier = RTRDocumentQualifierTransformer().read(documentQualifier)
            ?: throw IllegalArgumentException("documentQualifier must be a value from RTRDocumentQualifier"),
        integratedPrintFlag = integratedPrintFlag,
        requiredSignatureFlag = requiredSignatureFlag
    )

    companion object {
        fun fromRTRPaymentReceipt(from: RTRPaymentReceipt) = RetailerPaymentReceipt(
            outputContent = OutputContent.fromRTROutputContent(from.outputContent),
            documentQualifier = RTRDocumentQualifierTransformer().write(from.documentQualifier),
            integratedPrintFlag = from.integratedPrintFlag,
            requiredSignatureFlag = from.requiredSignatureFlag
        )

        /**
         * A null list stays null; otherwise each receipt is converted in order.
         */
        fun fromRTRPaymentReceiptList(from: List<RTRPaymentReceipt>?): List<RetailerPaymentReceipt>? =
            from?.map { fromRTRPaymentReceipt(it) }

        fun toRTRPaymentReceiptList(from: List<RetailerPaymentReceipt>?): List<RTRPaymentReceipt>? =
            from?.map { it.toRTRPaymentReceipt() }
    }
}
