/*
 * Models a POS status query that carries only a terminal id and is sent under message code
 * S_LOWER.
 */
package pl.jaldevan.ecr17.message.request

import pl.jaldevan.ecr17.Ecr17Request
import pl.jaldevan.ecr17.message.shared.Ecr17MessageCode

data class Ecr17PosStatusRequest(
    val terminalId: String
) : Ecr17Request {
    override val messageCode: Ecr17MessageCode = Ecr17MessageCode.S_LOWER
}
