/*
 * Immutable request holding terminal and till identifiers, additional data and a transaction
 * amount kept as text.
 */
package pl.jaldevan.ecr17.message.request

import pl.jaldevan.ecr17.Ecr17Request
import pl.jaldevan.ecr17.message.shared.Ecr17AdditionalDataForGtPresence
import pl.jaldevan.ecr17.message.shared.Ecr17MessageCode

data class Ecr17CreditRequest(
    val terminalId: String,
    val tillId: String,
    val additionalDataForGtPresence: Ecr17AdditionalDataForGtPresence,
    val transactionAmount: String
) : Ecr17Request {
    /**
     * Declared in the body, so it stays out of equals, hashCode, copy and toString.
     */
    override val messageCode: Ecr17MessageCode = Ecr17MessageCode.A
}
