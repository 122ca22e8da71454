/*
 * Sealed base for terminal totals replies, answering with code T. Subtypes pass the terminal ID,
 * result and EFT POS total through this constructor and may override them.
 */
package pl.jaldevan.ecr17.message.response

import pl.jaldevan.ecr17.Ecr17Response
import pl.jaldevan.ecr17.message.shared.Ecr17MessageCode
import pl.jaldevan.ecr17.message.shared.Ecr17TransactionResult

sealed class Ecr17TerminalTotalsResponse(
    open val terminalId: String,
    open val transactionResult: Ecr17TransactionResult,
    open val eftPosTotalAmount: String
) : Ecr17Response {
    override val messageCode: Ecr17MessageCode
        get() = Ecr17MessageCode.T
}
