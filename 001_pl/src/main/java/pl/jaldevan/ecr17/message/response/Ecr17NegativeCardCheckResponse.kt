/*
 * Negative card-check variant: fills the six shared card-check fields, inherits message code H,
 * and adds a failure description that takes part in data-class equality.
 */
package pl.jaldevan.ecr17.message.response

import pl.jaldevan.ecr17.message.shared.Ecr17CardType
import pl.jaldevan.ecr17.message.shared.Ecr17TransactionResult

data class Ecr17NegativeCardCheckResponse(
    override val terminalId: String,
    override val transactionResult: Ecr17TransactionResult,
    override val cardType: Ecr17CardType,
    override val acquirerId: String,
    override val stan: String,
    override val onlineTransactionSequentialNumber: String,
    val failureDescription: String
) : Ecr17CardCheckResponse()
