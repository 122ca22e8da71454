/*
 * Extends the generic communication interface with two suspending sends: an activation request
 * built from login arguments, and a payment request.
 */
package pl.jaldevan.nepting

import pl.jaldevan.nepting.factory.NeptingMessageArguments
import pl.jaldevan.protocol.CommunicationInterface

interface NeptingCommunicationInterface : CommunicationInterface {
    suspend fun sendActivationRequest(
        args: NeptingMessageArguments.NeptingLoginRequestArguments,
    )

    suspend fun sendPaymentRequest(
        args: NeptingMessageArguments.PaymentMessageArguments,
    )
}
