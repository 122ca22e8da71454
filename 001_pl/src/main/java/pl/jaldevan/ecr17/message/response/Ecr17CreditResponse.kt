/*
 * Models a credit response as one immutable record; the result and transaction kind are typed
 * values and the other fields stay raw strings.
 */
package pl.jaldevan.ecr17.message.response

import pl.jaldevan.ecr17.Ecr17Response
import pl.jaldevan.ecr17.message.shared.Ecr17MessageCode
import pl.jaldevan.ecr17.message.shared.Ecr17TransactionResult
import pl.jaldevan.ecr17.message.shared.Ecr17TransactionType

data class Ecr17CreditResponse(
    val terminalId: String,
    val transactionResult: Ecr17TransactionResult,
    val pan: String,
    val transactionType: Ecr17TransactionType,
    val authorisationCode: String,
    val acquirerId: String,
    val transactionTimeData: String
) : Ecr17Response {
    /**
     * Every instance reports A; it sits outside the constructor, so equals and copy skip it.
     */
    override val messageCode: Ecr17MessageCode = Ecr17MessageCode.A
}
