/*
 * Sealed base for pre-authorization closure replies; each subtype must supply the terminal,
 * result, card type, acquirer, action code and sequence fields itself.
 */
package pl.jaldevan.ecr17.message.response

import pl.jaldevan.ecr17.Ecr17Response
import pl.jaldevan.ecr17.message.shared.Ecr17CardType
import pl.jaldevan.ecr17.message.shared.Ecr17TransactionResult

sealed class Ecr17PreAuthClosureResponse : Ecr17Response {
    abstract val terminalId: String
    abstract val transactionResult: Ecr17TransactionResult
    abstract val onlineTransactionSequentialNumber: String
    abstract val acquirerId: String
    abstract val cardType: Ecr17CardType
    abstract val actionCode: String
    abstract val stan: String
}
