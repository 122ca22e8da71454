/*
 * Splits one retailer payment response into up to two domain messages: a printer notification,
 * which is kept only when it carries a receipt, followed by a financial transaction response.
 * split relies on isSupported having accepted the value first, because for any other DomainMessage
 * the unchecked cast throws ClassCastException.
 */
package pl.jaldevan.lti.conversion.extension.transformation

import pl.jaldevan.lti.conversion.extension.response.FinancialTransactionResponseInterProtocolConversion
import pl.jaldevan.lti.conversion.extension.response.PrinterNotificationInterProtocolConversion
import pl.jaldevan.protocol.shared.message.DomainMessage
import pl.jaldevan.retailer.message.response.RetailerPaymentResponse
import pl.jaldevan.util.coroutine.Splitter

internal class FinancialTransactionResponseTransformation(
    private val financialTransactionResponseInterProtocolConversion: FinancialTransactionResponseInterProtocolConversion,
    private val printerNotificationInterProtocolConversion: PrinterNotificationInterProtocolConversion
) : Splitter.SplitterContract<DomainMessage> {

    override fun isSupported(value: DomainMessage): Boolean {
        return value is RetailerPaymentResponse
    }

    override fun split(value: DomainMessage): List<DomainMessage> {
        // listOfNotNull drops the printer notification whenever takeIf yields null, and the
        // argument order puts that notification ahead of the transaction response.
        return listOfNotNull(
            // The printer notification is only emitted when it carries at least one receipt
            printerNotificationInterProtocolConversion.convert(value as RetailerPaymentResponse)
                .takeIf { it.cardholderReceipt != null || it.merchantReceipt != null },
            financialTransactionResponseInterProtocolConversion.convert(value)
        )
    }
}
