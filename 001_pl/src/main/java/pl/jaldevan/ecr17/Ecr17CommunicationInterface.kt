/*
 * Adds ECR-17 operations to the shared communication interface: sending bypass bytes and building
 * raw confirmation or rejection status messages.
 */
package pl.jaldevan.ecr17

import pl.jaldevan.ecr17.message.shared.Ecr17RawMessageType
import pl.jaldevan.protocol.CommunicationInterface

public interface Ecr17CommunicationInterface: CommunicationInterface {
    public suspend fun sendBypassMessage(bytes: ByteArray)

    public fun createConfirmationMessage(): Ecr17RawMessageType.Raw

    public fun createRejectionMessage(): Ecr17RawMessageType.Raw
}
