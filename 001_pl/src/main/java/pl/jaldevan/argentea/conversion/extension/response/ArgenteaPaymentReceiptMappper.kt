/*
 * Turns a raw receipt string into a retailer payment receipt that is always tagged with the
 * voucher document qualifier.
 */
package pl.jaldevan.argentea.conversion.extension.response

import pl.jaldevan.nexo.retailerapi.RTRDocumentQualifier
import pl.jaldevan.protocol.converter.utls.RetailerPaymentReceipt
import pl.jaldevan.retailer.message.request.display.OutputContent

class ArgenteaPaymentReceiptMappper {

    /**
     * Each line from lines() becomes one output line, so an empty string gives a single empty
     * line.
     */
    fun map(receipt: String): RetailerPaymentReceipt {
        return RetailerPaymentReceipt(
            outputContent = OutputContent(receipt.lines(), null),
            documentQualifier = RTRDocumentQualifier.VOUCHER.value,
        )
    }
}
