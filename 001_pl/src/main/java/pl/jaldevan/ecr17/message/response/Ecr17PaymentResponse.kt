/*
 * Declares the sealed base for payment replies, so every concrete subclass must supply the
 * terminal, result, card, acquirer and sequence fields listed below.
 */
package pl.jaldevan.ecr17.message.response

import pl.jaldevan.ecr17.Ecr17Response
import pl.jaldevan.ecr17.message.shared.Ecr17CardType
import pl.jaldevan.ecr17.message.shared.Ecr17TransactionResult

sealed class Ecr17PaymentResponse : Ecr17Response {
    abstract val terminalId: String
    abstract val transactionResult: Ecr17TransactionResult
    abstract val cardType: Ecr17CardType
    abstract val acquirerId: String
    abstract val stan: String
    abstract val onlineTransactionSequentialNumber: String
    /**
     * Nullable, so a reply may carry no payment-result extension.
     */
    abstract val extensionOfPaymentResult: Ecr17ExtensionOfPaymentResult?
}
