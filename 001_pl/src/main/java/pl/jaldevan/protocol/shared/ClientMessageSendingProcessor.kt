/*
 * Suspending sender of domain messages, passed to ProtocolFactory.createCommunicationInterface.
 */
package pl.jaldevan.protocol.shared

import pl.jaldevan.protocol.shared.message.DomainMessage

interface ClientMessageSendingProcessor {
    suspend fun sendMessage(message: DomainMessage)
}
