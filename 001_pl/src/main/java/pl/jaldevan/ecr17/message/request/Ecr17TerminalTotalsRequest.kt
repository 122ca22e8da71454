/*
 * Holds the terminal ID, cash register ID and additional-data presence setting that make up a
 * terminal totals request, as an immutable value.
 */
package pl.jaldevan.ecr17.message.request

import pl.jaldevan.ecr17.Ecr17Request
import pl.jaldevan.ecr17.message.shared.Ecr17AdditionalDataForGtPresence
import pl.jaldevan.ecr17.message.shared.Ecr17MessageCode

/**
 * Terminal totals request, sent with message code T.
 */
data class Ecr17TerminalTotalsRequest(
    val terminalId: String,
    val cashRegisterId: String,
    val additionalDataPresenceFlag: Ecr17AdditionalDataForGtPresence,
) : Ecr17Request {
    /**
     * Fixed at T for every instance; as a body property it stays out of the generated equals,
     * hashCode, copy and toString.
     */
    override val messageCode: Ecr17MessageCode = Ecr17MessageCode.T
}
