/*
 * Immutable request to open a connection of a requested type to an address and port given as one
 * string.
 */
package pl.jaldevan.ecr17.message.request

import pl.jaldevan.ecr17.Ecr17Request
import pl.jaldevan.ecr17.message.shared.Ecr17MessageCode
import pl.jaldevan.ecr17.message.shared.Ecr17RequestedConnectionType

data class Ecr17OpenConnectionRequest(
    val terminalId: String,
    val requestedConnectionType: Ecr17RequestedConnectionType,
    val addressWithPort: String
) : Ecr17Request {
    /**
     * As a body property it is left out of data-class equality and copy.
     */
    override val messageCode: Ecr17MessageCode = Ecr17MessageCode.L
}
