/*
 * A request carrying additional data for a terminal, given by ISO and tag numbers plus an
 * exclusive tag and its content, with message code U.
 */
package pl.jaldevan.ecr17.message.request

import pl.jaldevan.ecr17.Ecr17Request
import pl.jaldevan.ecr17.message.shared.Ecr17MessageCode

data class Ecr17AdditionalDataDeliveryRequest(
    val terminalId: String,
    val isoNumber: String,
    val tagNumber: String,
    val exclusiveTag: String,
    val exclusiveTagContent: String,
) : Ecr17Request {
    override val messageCode: Ecr17MessageCode
        get() = Ecr17MessageCode.U
}
