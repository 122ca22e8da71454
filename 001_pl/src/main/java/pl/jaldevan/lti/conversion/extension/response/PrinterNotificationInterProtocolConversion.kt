/*
 * Builds a printer notification from a payment response by taking, from its receipt list, the
 * first receipt marked as a cashier receipt for the merchant and the first marked as a customer
 * receipt for the cardholder. Each receipt's text lines are joined with newlines. The admin flag
 * depends on whether either receipt was found.
 */
package pl.jaldevan.lti.conversion.extension.response

import pl.jaldevan.lti.message.models.MerchantReceipt
import pl.jaldevan.lti.message.models.response.PrinterNotification
import pl.jaldevan.protocol.converter.InterProtocolConversionContract
import pl.jaldevan.protocol.shared.message.DomainMessage
import pl.jaldevan.retailer.message.response.RetailerPaymentResponse

class PrinterNotificationInterProtocolConversion :
    InterProtocolConversionContract<RetailerPaymentResponse, PrinterNotification> {

    override fun shouldBeConverted(message: DomainMessage): Boolean {
        return message is RetailerPaymentResponse
    }

    override fun convert(message: RetailerPaymentResponse): PrinterNotification {
        val merchantReceipt = getMerchantReceipt(message)
        val cardholderReceipt = getCardholderReceipt(message)
        // admin is null only when both receipts are absent. Otherwise it is false.
        return PrinterNotification(
            merchantReceipt = merchantReceipt,
            cardholderReceipt = cardholderReceipt,
            admin = if (merchantReceipt == null && cardholderReceipt == null) null else false
        )
    }

    /**
     * Only the first receipt whose qualifier equals "CashierReceipt", ignoring case, is used.
     * Lines ["A", "B"] become "A\nB". Null or blank text gives no merchant receipt.
     */
    private fun getMerchantReceipt(message: RetailerPaymentResponse): MerchantReceipt? {
        val receipt = message.paymentReceipt?.firstOrNull {
            it.documentQualifier.equals("CashierReceipt", true)
        }
        val text = receipt?.outputContent?.text?.joinToString("\n")
        return if (text.isNullOrBlank()) null else MerchantReceipt(text, false)
    }

    /**
     * Unlike the merchant receipt, blank text is kept, so an empty string still makes admin
     * false.
     */
    private fun getCardholderReceipt(message: RetailerPaymentResponse): String? {
        // A missing receipt list, a missing match or missing text all give null here.
        val receipt = message.paymentReceipt?.firstOrNull {
            it.documentQualifier.equals("CustomerReceipt", ignoreCase = true)
        }
        return receipt?.outputContent?.text?.joinToString("\n")
    }
}
