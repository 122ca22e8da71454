/*
 * Carries a successful card-check reply as a data class. The first six fields override members of
 * the parent, and the card number, transaction type, authorisation code and time data are added
 * after them. All ten fields enter the generated equals and hashCode.
 */
package pl.jaldevan.ecr17.message.response

import pl.jaldevan.ecr17.message.shared.Ecr17CardType
import pl.jaldevan.ecr17.message.shared.Ecr17TransactionResult
import pl.jaldevan.ecr17.message.shared.Ecr17TransactionType

data class Ecr17PositiveCardCheckResponse(
    override val terminalId: String,
    override val transactionResult: Ecr17TransactionResult,
    override val cardType: Ecr17CardType,
    override val acquirerId: String,
    override val stan: String,
    override val onlineTransactionSequentialNumber: String,
    val pan: String,
    val transactionType: Ecr17TransactionType,
    val authorisationCode: String,
    val transactionTimeData: String,
) : Ecr17CardCheckResponse()
