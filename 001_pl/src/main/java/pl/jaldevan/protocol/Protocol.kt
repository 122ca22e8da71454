/*
 * Describes one protocol as a bundle of parts that a runtime reads: configuration, raw reading and
 * writing, raw-to-domain conversion, validators per message class, mapping of exceptions to
 * responses, cross-protocol conversions, transformations, migrations and runtime storage. It also
 * builds a CommunicationInterface around a given sender.
 */
package pl.jaldevan.protocol

import kotlin.reflect.KClass

import pl.jaldevan.protocol.analyze.DomainMessageValidator
import pl.jaldevan.protocol.converter.ConversionContract
import pl.jaldevan.protocol.converter.InterProtocolConversionContract
import pl.jaldevan.protocol.converter.exception.ExceptionToResponseConverter
import pl.jaldevan.protocol.runtime.MessageMigrationBuilder
import pl.jaldevan.protocol.runtime.ProtocolRuntimeStorage
import pl.jaldevan.protocol.shared.ClientMessageSendingProcessor
import pl.jaldevan.protocol.shared.message.DomainMessage
import pl.jaldevan.protocol.shared.message.RawMessage
import pl.jaldevan.util.configuration.ProtocolConfiguration
import pl.jaldevan.util.coroutine.Transformer

interface Protocol<Raw : RawMessage, Domain : DomainMessage> {

    fun provideCommunicationInterface(communicationSender: ClientMessageSendingProcessor): CommunicationInterface

    val configuration: ProtocolConfiguration

    val contract: ConversionContract

    /**
     * Keyed by message class. Because the value is out-projected, validate accepts only Nothing
     * here, so a caller must cast a validator to its concrete type before calling it.
     */
    val validators: Map<KClass<out DomainMessage>, DomainMessageValidator<out DomainMessage>>

    val exceptionToMessage: ExceptionToResponseConverter<out Protocol<Raw, Domain>>

    val interProtocolConversions: List<InterProtocolConversionContract<DomainMessage, DomainMessage>>

    val messageTransformations:
            List<Transformer.TransformationContract>

    val migrations: List<MessageMigrationBuilder>

    val runtimeStorage: ProtocolRuntimeStorage
}
