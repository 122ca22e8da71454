/*
 * Splits an ECR17 payment response into the messages sent back to the register. The first message
 * is always the converted payment reply. Positive payment and positive pre-auth closure replies
 * are followed by the receipt print requests built from the same retailer response.
 */
package pl.jaldevan.ecr17.conversion.extensions.splitter

import pl.jaldevan.ecr17.conversion.extensions.response.Ecr17PaymentResponseInterProtocolConversion
import pl.jaldevan.ecr17.message.response.Ecr17PositivePaymentResponse
import pl.jaldevan.ecr17.message.response.Ecr17PositivePreAuthClosureResponse
import pl.jaldevan.ecr17.utils.TerminalIdProvider
import pl.jaldevan.ecr17.utils.TransactionIdUtil
import pl.jaldevan.protocol.shared.message.DomainMessage
import pl.jaldevan.retailer.message.response.RetailerPaymentResponse
import pl.jaldevan.util.coroutine.Splitter

class Ecr17FinancialResponseSplitter(
    terminalIdProvider: TerminalIdProvider,
    private val ecr17PaymentResponseInterProtocolConversion: Ecr17PaymentResponseInterProtocolConversion,
) : Splitter.SplitterContract<DomainMessage> {

    private val printoutConverter = Ecr17PrintoutConverter(terminalIdProvider)

    /**
     * split casts without checking, so it must only be called for values this method accepts.
     */
    override fun isSupported(value: DomainMessage): Boolean =
        value is RetailerPaymentResponse && TransactionIdUtil.isEcr17Id(value.saleData.saleTransactionID.transactionID)

    override fun split(value: DomainMessage): List<DomainMessage> {
        // Any other converted reply, such as a negative one, goes out alone with no printout.
        return when(val response = ecr17PaymentResponseInterProtocolConversion.convert(value as RetailerPaymentResponse)) {
            is Ecr17PositivePreAuthClosureResponse -> listOf(response, *printoutConverter.convert(value))
            is Ecr17PositivePaymentResponse -> listOf(response, *printoutConverter.convert(value))
            else -> listOf(response)
        }
    }

}
