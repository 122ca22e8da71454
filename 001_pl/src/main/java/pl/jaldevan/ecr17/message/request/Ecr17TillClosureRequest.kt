/*
 * Holds the terminal ID, cash register ID and additional-data presence setting that make up a till
 * closure request, as an immutable value.
 */
package pl.jaldevan.ecr17.message.request

import pl.jaldevan.ecr17.Ecr17Request
import pl.jaldevan.ecr17.message.shared.Ecr17AdditionalDataForGtPresence
import pl.jaldevan.ecr17.message.shared.Ecr17MessageCode

/**
 * Till closure request, sent with message code C.
 */
data class Ecr17TillClosureRequest(
    val terminalId: String,
    val cashRegisterID: String,
    val additionalTransactionDataPresenceFlag: Ecr17AdditionalDataForGtPresence,
) : Ecr17Request {
    /**
     * Fixed at C for every instance; as a body property it stays out of the generated equals,
     * hashCode, copy and toString.
     */
    override val messageCode: Ecr17MessageCode = Ecr17MessageCode.C
}
