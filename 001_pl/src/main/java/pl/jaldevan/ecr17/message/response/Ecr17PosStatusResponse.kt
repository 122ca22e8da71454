/*
 * Holds the terminal status reply as four text fields.
 */
package pl.jaldevan.ecr17.message.response

import pl.jaldevan.ecr17.Ecr17Response
import pl.jaldevan.ecr17.message.shared.Ecr17MessageCode

data class Ecr17PosStatusResponse(
    val terminalId: String,
    val terminalDateTime: String,
    val terminalStatus: String,
    val terminalReleases: String,
) : Ecr17Response {
    /**
     * Because this sits in the class body, the generated equals, hashCode, toString and copy
     * ignore it.
     */
    override val messageCode: Ecr17MessageCode = Ecr17MessageCode.S_LOWER
}
