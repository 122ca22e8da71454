package pl.jaldevan.ecr17

import pl.jaldevan.ecr17.message.shared.Ecr17MessageCode
import pl.jaldevan.ecr17.message.shared.Ecr17RawMessageType
import pl.jaldevan.protocol.shared.message.DomainMessage
import pl.jaldevan.protocol.shared.message.RawMessage

public interface Ecr17Message : DomainMessage {
    /**
     * Requests and responses carry their ECR-17 code; bypass and receiver status messages have
     * none.
     */
    public val messageCode: Ecr17MessageCode? get() = null

    /**
     * Any ECR-17 domain message matches; a raw message matches only if it is an
     * Ecr17RawMessageType.
     */
    override fun isSameProtocol(message: DomainMessage): Boolean {
        return message is Ecr17Message
    }

    override fun isSameProtocol(message: RawMessage): Boolean {
        return message is Ecr17RawMessageType
    }
}
