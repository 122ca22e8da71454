/*
 * Holds the assembled parts of one protocol instance: configuration, validators keyed by message
 * class, the raw conversion contract, conversions to and from other protocols, runtime storage,
 * the exception converter and migrations. Besides holding them, it only casts the conversion list,
 * declares no message transformations, and asks the factory for a communication interface built
 * from its own configuration.
 */
package pl.jaldevan.nepting

import kotlin.reflect.KClass

import pl.jaldevan.nepting.configuration.NeptingConfiguration
import pl.jaldevan.nepting.conversion.contract.NeptingConversionContract
import pl.jaldevan.nepting.message.shared.NeptingRawMessageType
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

class NeptingProtocol(
    override val configuration: NeptingConfiguration,
    override val validators: Map<KClass<out DomainMessage>, DomainMessageValidator<out DomainMessage>>,
    override val contract: NeptingConversionContract,
    interProtocolConversions: List<InterProtocolConversionContract<out DomainMessage, out DomainMessage>>,
    override val runtimeStorage: ProtocolRuntimeStorage = ProtocolRuntimeStorage.default,
    override val exceptionToMessage: ExceptionToResponseConverter<NeptingProtocol>,
    override val migrations: List<MessageMigrationBuilder> = listOf(),
) : Protocol<NeptingRawMessageType, DomainMessage> {

    /**
     * This unchecked cast drops the out-projection so the list fits the Protocol property type.
     * The elements are not checked when the list is built, so a contract with other message types
     * is only caught where it is used.
     */
    @Suppress("UNCHECKED_CAST")
    override val interProtocolConversions: List<InterProtocolConversionContract<DomainMessage, DomainMessage>> =
        interProtocolConversions as List<InterProtocolConversionContract<DomainMessage, DomainMessage>>

    /**
     * Kept empty, so no message transformations run for this protocol.
     */
    override val messageTransformations: List<Transformer.TransformationContract> = listOf()

    /**
     * Every call returns a new interface from the factory, built from this instance's
     * configuration and the given sender.
     */
    override fun provideCommunicationInterface(communicationSender: ClientMessageSendingProcessor)
        : CommunicationInterface
    {
        return NeptingProtocolFactory
            .buildCommunicationInterface(configuration, communicationSender)
    }
}
