package pl.jaldevan.ecr17.message.response

import pl.jaldevan.ecr17.message.shared.Ecr17TransactionResult

/**
 * transactionResult is fixed to NOK, so callers cannot choose it.
 */
data class Ecr17NegativeTerminalTotalsResponse constructor(
    override val terminalId: String,
    override val eftPosTotalAmount: String,
) : Ecr17TerminalTotalsResponse(
    terminalId,
    Ecr17TransactionResult.NOK,
    eftPosTotalAmount
)
