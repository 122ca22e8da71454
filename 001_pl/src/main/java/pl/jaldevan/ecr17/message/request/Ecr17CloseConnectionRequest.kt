/*
 * A request to close the connection for one terminal, with message code L_LOWER.
 */
package pl.jaldevan.ecr17.message.request

import pl.jaldevan.ecr17.Ecr17Request
import pl.jaldevan.ecr17.message.shared.Ecr17MessageCode

data class Ecr17CloseConnectionRequest(
    val terminalId: String,
) : Ecr17Request {
    override val messageCode: Ecr17MessageCode
        get() = Ecr17MessageCode.L_LOWER
}
