/*
 * Builds a printer notification for a reconciliation response from the receipts in its payment
 * extensions. All of those receipts are combined into one merchant receipt, and the admin flag is
 * fixed at true.
 */
package pl.jaldevan.lti.conversion.extension.response

import pl.jaldevan.lti.message.models.MerchantReceipt
import pl.jaldevan.lti.message.models.response.PrinterNotification
import pl.jaldevan.protocol.converter.InterProtocolConversionContract
import pl.jaldevan.protocol.converter.utls.RetailerPaymentReceipt
import pl.jaldevan.protocol.shared.message.DomainMessage
import pl.jaldevan.retailer.message.response.RetailerReconciliationResponse

class PrinterNotificationReconciliationInterProtocolConversion :
    InterProtocolConversionContract<RetailerReconciliationResponse, PrinterNotification> {

    override fun shouldBeConverted(message: DomainMessage): Boolean {
        return message is RetailerReconciliationResponse
    }

    override fun convert(message: RetailerReconciliationResponse): PrinterNotification {
        val merchantReceipt = getMerchantReceipt(message)
        // admin is always true here, and no cardholder receipt is ever sent.
        return PrinterNotification(
            merchantReceipt = merchantReceipt,
            cardholderReceipt = null,
            admin = true
        )
    }

    /**
     * Each receipt's lines are joined with "\n", and the receipts are then joined with the default
     * ", " separator. For example, receipts with lines ["X"] and with null text give "X,
     * BLANK_RECEIPT". A receipt without text still adds "BLANK_RECEIPT", so the result is only
     * blank when the list is empty or its text is blank. A null list yields no merchant receipt.
     */
    private fun getMerchantReceipt(message: RetailerReconciliationResponse): MerchantReceipt? {
        val paymentReceipt =
            RetailerPaymentReceipt.fromRTRPaymentReceiptList(message.marketpayPaymentExtensions?.paymentReceipt)
        val text = paymentReceipt?.joinToString(transform = {
            it.outputContent.text?.joinToString("\n") ?: "BLANK_RECEIPT"
        })
        return if (text.isNullOrBlank()) null else MerchantReceipt(text, false)
    }
}
