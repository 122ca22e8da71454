/*
 * Bundles what the protocol framework needs to run Concerte: configuration, per-class validators,
 * the raw conversion contract, conversions to and from other protocols, transformations, runtime
 * storage and an exception converter. Most values come in through the constructor. Migrations are
 * fixed as empty, and communication interfaces are built through ConcerteProtocolFactory.
 */
package pl.jaldevan.concerte

import kotlin.reflect.KClass

import pl.jaldevan.concerte.configuration.ConcerteConfiguration
import pl.jaldevan.concerte.conversion.contract.ConcerteConversionContract
import pl.jaldevan.concerte.message.shared.ConcerteRawMessageType
import pl.jaldevan.protocol.CommunicationInterface
import pl.jaldevan.protocol.Protocol
import pl.jaldevan.protocol.analyze.DomainMessageValidator
import pl.jaldevan.protocol.converter.InterProtocolConversionContract
import pl.jaldevan.protocol.converter.exception.ExceptionToResponseConverter
import pl.jaldevan.protocol.runtime.MessageMigrationBuilder
import pl.jaldevan.protocol.runtime.ProtocolRuntimeStorage
import pl.jaldevan.protocol.shared.ClientMessageSendingProcessor
import pl.jaldevan.protocol.shared.message.DomainMessage
import pl.jaldevan.util.coroutine.Transformer

/**
 * Protocol implementation for Concerte protocol.
 */
class ConcerteProtocol(
    override val configuration: ConcerteConfiguration,
    override val validators: Map<KClass<out DomainMessage>, DomainMessageValidator<out DomainMessage>>,
    override val contract: ConcerteConversionContract,
    interProtocolConversions: List<InterProtocolConversionContract<out DomainMessage, out DomainMessage>>,
    override val messageTransformations: List<Transformer.TransformationContract> = emptyList(),
    override val runtimeStorage: ProtocolRuntimeStorage,
    override val exceptionToMessage: ExceptionToResponseConverter<ConcerteProtocol>,
) : Protocol<ConcerteRawMessageType, DomainMessage> {

    /**
     * Widens the out-projected constructor list to the invariant element type that the Protocol
     * property declares. Generic types are erased at runtime, so the cast checks no element and
     * each conversion is used as given.
     */
    @Suppress("UNCHECKED_CAST")
    override val interProtocolConversions: List<InterProtocolConversionContract<DomainMessage, DomainMessage>> =
        interProtocolConversions as List<InterProtocolConversionContract<DomainMessage, DomainMessage>>

    /**
     * No message migrations exist for this protocol, whatever the configuration.
     */
    override val migrations: List<MessageMigrationBuilder> = emptyList()

    override fun provideCommunicationInterface(communicationSender: ClientMessageSendingProcessor): CommunicationInterface {
        // Each call builds a fresh communication interface through the factory, passing this
        // protocol's configuration and the given sender.
        return ConcerteProtocolFactory.createCommunicationInterface(
            protocolConfiguration = configuration,
            communicationSender = communicationSender,
        )
    }
}
