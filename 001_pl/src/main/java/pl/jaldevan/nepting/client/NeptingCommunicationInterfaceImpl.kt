/*
 * Routes outgoing activation and payment requests. Each suspend method asks its factory to build a
 * message from the given arguments, then hands that message to the shared
 * ClientMessageSendingProcessor. The two methods share no state beyond the injected collaborators.
 */
package pl.jaldevan.nepting.client

import pl.jaldevan.nepting.NeptingCommunicationInterface
import pl.jaldevan.nepting.factory.LoginRequestFactory
import pl.jaldevan.nepting.factory.NeptingMessageArguments
import pl.jaldevan.nepting.factory.payment.PaymentRequestFactory
import pl.jaldevan.protocol.shared.ClientMessageSendingProcessor

internal class NeptingCommunicationInterfaceImpl(
    private val clientMessageSendingProcessor: ClientMessageSendingProcessor,
    private val loginRequestFactory: LoginRequestFactory,
    private val paymentRequestFactory: PaymentRequestFactory
) : NeptingCommunicationInterface {

    override suspend fun sendActivationRequest(args: NeptingMessageArguments.NeptingLoginRequestArguments) {
        // with makes the built login request the receiver, so this inside the block is that
        // message.
        with(loginRequestFactory.createLoginRequest(args)) {
            clientMessageSendingProcessor.sendMessage(this)
        }
    }

    override suspend fun sendPaymentRequest(args: NeptingMessageArguments.PaymentMessageArguments) {
        with(paymentRequestFactory.create(args)) {
            clientMessageSendingProcessor.sendMessage(this)
        }
    }
}
