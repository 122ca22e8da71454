/*
 * Implements the ECR-17 communication interface by delegating to its two dependencies. Bypass
 * bytes are wrapped in Ecr17BypassMessage and handed to the sending processor, which suspends the
 * caller. Confirmation and rejection messages come from the receiver status factory and are turned
 * into raw form without being sent.
 */
package pl.jaldevan.ecr17

import pl.jaldevan.ecr17.factory.Ecr17MessageArguments
import pl.jaldevan.ecr17.factory.Ecr17PackageReceiverStatusMessageFactory
import pl.jaldevan.ecr17.message.shared.Ecr17RawMessageType
import pl.jaldevan.protocol.shared.ClientMessageSendingProcessor

public class Ecr17CommunicationInterfaceImpl(
    private val clientMessageSendingProcessor: ClientMessageSendingProcessor,
    private val ecr17ReceiverStatusMessageFactory: Ecr17PackageReceiverStatusMessageFactory
) : Ecr17CommunicationInterface {

    override suspend fun sendBypassMessage(bytes: ByteArray) {
        clientMessageSendingProcessor.sendMessage(Ecr17BypassMessage(bytes))
    }

    /**
     * Builds the raw message and returns it; nothing is sent here, so the caller decides whether
     * and when it goes out.
     */
    override fun createConfirmationMessage(): Ecr17RawMessageType.Raw {
        return ecr17ReceiverStatusMessageFactory
            .create(Ecr17MessageArguments.PackageReceivingStatusMessageArgument.Confirmation)
            .toRawMessage()
    }

    override fun createRejectionMessage(): Ecr17RawMessageType.Raw {
        return ecr17ReceiverStatusMessageFactory
            .create(Ecr17MessageArguments.PackageReceivingStatusMessageArgument.Rejection)
            .toRawMessage()
    }
}
