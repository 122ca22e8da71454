/*
 * Carries a terminal's additional data as raw text fields.
 */
package pl.jaldevan.ecr17.message.response

import pl.jaldevan.ecr17.Ecr17Response
import pl.jaldevan.ecr17.message.shared.Ecr17MessageCode

data class Ecr17AdditionalDataDeliveryResponse(
    val terminalId: String,
    val additionalDataLength: String,
    val additionalDataContent: String
) : Ecr17Response {
    /**
     * Declared in the body, so equals, hashCode and copy ignore it.
     */
    override val messageCode: Ecr17MessageCode = Ecr17MessageCode.U
}
