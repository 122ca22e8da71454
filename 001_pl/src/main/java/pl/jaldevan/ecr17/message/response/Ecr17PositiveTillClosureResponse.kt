/*
 * Till closure reply for the success case, holding the EFT POS and host totals as unparsed
 * strings.
 */
package pl.jaldevan.ecr17.message.response

import pl.jaldevan.ecr17.message.shared.Ecr17TransactionResult

data class Ecr17PositiveTillClosureResponse(
    override val terminalId: String,
    val eftPOSTotalAmount: String,
    val hostTotalAmount: String
) : Ecr17TillClosureResponse() {
    /**
     * A constant, so this subtype always reports OK.
     */
    override val transactionResult: Ecr17TransactionResult
        get() = Ecr17TransactionResult.OK
}
