/*
 * Sealed base for till closure replies: every subtype answers with code C and defines its own
 * terminal ID and result.
 */
package pl.jaldevan.ecr17.message.response

import pl.jaldevan.ecr17.Ecr17Response
import pl.jaldevan.ecr17.message.shared.Ecr17MessageCode
import pl.jaldevan.ecr17.message.shared.Ecr17TransactionResult

sealed class Ecr17TillClosureResponse : Ecr17Response {

    override val messageCode: Ecr17MessageCode
        get() = Ecr17MessageCode.C

    abstract val terminalId: String

    abstract val transactionResult: Ecr17TransactionResult
}
