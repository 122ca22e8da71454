package pl.jaldevan.ecr17.message.response

import pl.jaldevan.ecr17.Ecr17Response
import pl.jaldevan.ecr17.message.shared.Ecr17MessageCode
import pl.jaldevan.ecr17.message.shared.Ecr17OpenConnectionResult

data class Ecr17OpenConnectionResponse constructor(
    val terminalId: String,
    val result: Ecr17OpenConnectionResult,
) : Ecr17Response {

    /**
     * Always L. It is declared in the body, so data-class equals and copy ignore it.
     */
    override val messageCode: Ecr17MessageCode = Ecr17MessageCode.L
}
