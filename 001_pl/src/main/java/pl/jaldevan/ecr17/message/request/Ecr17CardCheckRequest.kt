/*
 * A card check request for one terminal and till, naming the card type and the additional data for
 * GT presence; its message code is always H.
 */
package pl.jaldevan.ecr17.message.request

import pl.jaldevan.ecr17.Ecr17Request
import pl.jaldevan.ecr17.message.shared.Ecr17AdditionalDataForGtPresence
import pl.jaldevan.ecr17.message.shared.Ecr17CardType
import pl.jaldevan.ecr17.message.shared.Ecr17MessageCode

data class Ecr17CardCheckRequest(
    val terminalId: String,
    val tillId: String,
    val additionalDataForGtPresence: Ecr17AdditionalDataForGtPresence,
    val cardType: Ecr17CardType,
) : Ecr17Request {
    override val messageCode: Ecr17MessageCode
        get() = Ecr17MessageCode.H
}
