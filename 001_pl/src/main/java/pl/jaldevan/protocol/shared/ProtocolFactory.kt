/*
 * Abstract factory that builds a protocol and a communication interface from one configuration;
 * only the interface receives the ClientMessageSendingProcessor. Its three type parameters let a
 * subclass fix the concrete protocol, configuration and interface types together.
 */
package pl.jaldevan.protocol.shared

import pl.jaldevan.protocol.CommunicationInterface
import pl.jaldevan.protocol.Protocol
import pl.jaldevan.protocol.shared.message.DomainMessage
import pl.jaldevan.protocol.shared.message.RawMessage
import pl.jaldevan.util.configuration.ProtocolConfiguration

abstract class ProtocolFactory<
        TProtocol : Protocol<out RawMessage, DomainMessage>,
        TConfiguration : ProtocolConfiguration,
        TCommunicationInterface : CommunicationInterface> {
    abstract fun createCommunicationInterface(
        protocolConfiguration: TConfiguration,
        communicationSender: ClientMessageSendingProcessor
    ): TCommunicationInterface

    abstract fun createProtocol(protocolConfiguration: TConfiguration): TProtocol
}
