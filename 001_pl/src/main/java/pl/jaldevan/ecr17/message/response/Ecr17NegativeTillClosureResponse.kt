package pl.jaldevan.ecr17.message.response

import pl.jaldevan.ecr17.message.shared.Ecr17TransactionResult

data class Ecr17NegativeTillClosureResponse constructor(
    override val terminalId: String,
    val resultDescription: String,
    val actionCode: String,
) : Ecr17TillClosureResponse() {
    /**
     * Fixed to NOK and kept out of the constructor, so data-class equality ignores it.
     */
    override val transactionResult: Ecr17TransactionResult = Ecr17TransactionResult.NOK
}
