/*
 * Holds the values needed to close an earlier pre-authorization, matched to it by
 * uniquePreAuthIdentifier, with the amount kept as a String.
 */
package pl.jaldevan.ecr17.message.request

import pl.jaldevan.ecr17.Ecr17Request
import pl.jaldevan.ecr17.message.shared.Ecr17AdditionalDataForGtPresence
import pl.jaldevan.ecr17.message.shared.Ecr17MessageCode

data class Ecr17PreAuthClosureRequest(
    val terminalId: String,
    val cashRegisterID: String,
    val additionalDataPresenceFlag: Ecr17AdditionalDataForGtPresence,
    val authorizationTransactionAmount: String,
    val textToBePrinted: String,
    val uniquePreAuthIdentifier: String,
) : Ecr17Request {
    /**
     * The code is set in the class body rather than the constructor, so equals, hashCode and copy
     * ignore it.
     */
    override val messageCode: Ecr17MessageCode = Ecr17MessageCode.I_LOWER
}
