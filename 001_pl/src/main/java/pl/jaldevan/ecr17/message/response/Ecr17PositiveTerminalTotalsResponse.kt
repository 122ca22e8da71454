package pl.jaldevan.ecr17.message.response

import pl.jaldevan.ecr17.message.shared.Ecr17TransactionResult

/**
 * The result is always OK.
 */
data class Ecr17PositiveTerminalTotalsResponse(
    override val terminalId: String,
    override val eftPosTotalAmount: String
) : Ecr17TerminalTotalsResponse(
    terminalId,
    Ecr17TransactionResult.OK,
    eftPosTotalAmount
)
