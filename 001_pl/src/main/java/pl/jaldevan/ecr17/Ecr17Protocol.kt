/*
 * Builds the ECR-17 protocol from injected collaborators and exposes them through the generic
 * Protocol interface, with ECR-17 raw messages on one side and domain messages on the other.
 * Transformations and migrations default to empty lists. Only the inter-protocol conversions are
 * reworked: they arrive with wildcard types and are stored as a list over DomainMessage. The
 * communication interface is not held as a field; it is requested from Ecr17ProtocolFactory
 * whenever a caller supplies a sending processor.
 */
package pl.jaldevan.ecr17

import kotlin.reflect.KClass
import pl.jaldevan.ecr17.configuration.Ecr17Configuration
import pl.jaldevan.ecr17.conversion.contract.Ecr17ConversionContract
import pl.jaldevan.ecr17.message.shared.Ecr17RawMessageType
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
 * ECR-17 protocol implementation
 */
public class Ecr17Protocol(
    override val configuration: Ecr17Configuration,
    override val validators: Map<KClass<out DomainMessage>, DomainMessageValidator<out DomainMessage>>,
    override val contract: Ecr17ConversionContract,
    interProtocolConversions: List<InterProtocolConversionContract<out DomainMessage, out DomainMessage>>,
    override val messageTransformations: List<Transformer.TransformationContract> = emptyList(),
    override val runtimeStorage: ProtocolRuntimeStorage,
    override val exceptionToMessage: ExceptionToResponseConverter<Ecr17Protocol>,
    override val migrations: List<MessageMigrationBuilder> = emptyList()
) : Protocol<Ecr17RawMessageType, DomainMessage> {
    /**
     * Generic types are erased, so this cast checks nothing at runtime; each contract is asked
     * shouldBeConverted before it is used.
     */
    @Suppress("UNCHECKED_CAST")
    override val interProtocolConversions: List<InterProtocolConversionContract<DomainMessage, DomainMessage>> =
        interProtocolConversions as List<InterProtocolConversionContract<DomainMessage, DomainMessage>>

    /**
     * Each call passes the stored configuration and the given sender to Ecr17ProtocolFactory. This
     * class keeps no reference to the interface it returns.
     */
    override fun provideCommunicationInterface(communicationSender: ClientMessageSendingProcessor): CommunicationInterface {
        return Ecr17ProtocolFactory.createCommunicationInterface(configuration, communicationSender)
    }
}
