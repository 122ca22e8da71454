/*
 * Sealed base for card-check responses: each subclass reports message code H and must supply the
 * same six fields, so callers can read them without knowing which outcome subtype they hold.
 */
package pl.jaldevan.ecr17.message.response

import pl.jaldevan.ecr17.Ecr17Response
import pl.jaldevan.ecr17.message.shared.Ecr17CardType
import pl.jaldevan.ecr17.message.shared.Ecr17MessageCode
import pl.jaldevan.ecr17.message.shared.Ecr17TransactionResult

sealed class Ecr17CardCheckResponse : Ecr17Response {
    override val messageCode: Ecr17MessageCode = Ecr17MessageCode.H

    abstract val terminalId: String
    abstract val transactionResult: Ecr17TransactionResult
    abstract val cardType: Ecr17CardType
    abstract val acquirerId: String
    abstract val stan: String
    abstract val onlineTransactionSequentialNumber: String
}
