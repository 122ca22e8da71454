package pl.jaldevan.ecr17.message.request

import pl.jaldevan.ecr17.Ecr17Request
import pl.jaldevan.ecr17.message.shared.Ecr17MessageCode

/**
 * Magnetic stripe card read request, sent with message code B.
 */
data class Ecr17ReadMagneticStripeCardRequest(
    val terminalId: String,
    val readTypeFlag: String,
) : Ecr17Request {
    /**
     * Fixed per class, so every magnetic stripe read request carries code B whatever its fields
     * hold.
     */
    override val messageCode: Ecr17MessageCode = Ecr17MessageCode.B
}
