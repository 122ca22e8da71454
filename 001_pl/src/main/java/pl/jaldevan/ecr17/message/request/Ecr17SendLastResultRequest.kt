package pl.jaldevan.ecr17.message.request

import pl.jaldevan.ecr17.Ecr17Request
import pl.jaldevan.ecr17.message.shared.Ecr17AdditionalDataForGtPresence
import pl.jaldevan.ecr17.message.shared.Ecr17MessageCode

/**
 * Request for the last result, sent with message code G.
 */
data class Ecr17SendLastResultRequest(
    val terminalId: String,
    val tillId: String,
    val additionalDataForGtPresence: Ecr17AdditionalDataForGtPresence,
) : Ecr17Request {
    /**
     * As a body property it stays out of equals, hashCode, toString and copy, so the code stays G.
     */
    override val messageCode: Ecr17MessageCode = Ecr17MessageCode.G
}
