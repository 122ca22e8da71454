/*
 * Describes the LTI protocol to the shared protocol runtime. It pairs raw LTI messages with domain
 * messages and bundles everything the runtime needs: configuration, per-class validators, the
 * conversion contract, inter-protocol conversions, transformations, runtime storage,
 * exception-to-response mapping and migrations. Storage defaults to
 * ProtocolRuntimeStorage.default, and migrations default to an empty list.
 */
package pl.jaldevan.lti

import kotlin.reflect.KClass
import pl.jaldevan.lti.configuration.LtiConfiguration
import pl.jaldevan.lti.conversion.contract.LtiConversionContract
import pl.jaldevan.lti.message.shared.LtiRawMessageType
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

class LtiProtocol(
    override val configuration: LtiConfiguration,
    override val validators: Map<KClass<out DomainMessage>, DomainMessageValidator<out DomainMessage>>,
    override val contract: LtiConversionContract,
    interProtocolConversions: List<InterProtocolConversionContract<out DomainMessage, out DomainMessage>>,
    override val messageTransformations: List<Transformer.TransformationContract>,
    override val runtimeStorage: ProtocolRuntimeStorage = ProtocolRuntimeStorage.default,
    override val exceptionToMessage: ExceptionToResponseConverter<LtiProtocol>,
    override val migrations: List<MessageMigrationBuilder> = emptyList(),
) : Protocol<LtiRawMessageType, DomainMessage> {
    /**
     * The constructor takes out-projected conversions so callers can pass lists of specific
     * contract types. The interface needs invariant DomainMessage types. Because generics are
     * erased, this cast performs no check at runtime.
     */
    @Suppress("UNCHECKED_CAST")
    override val interProtocolConversions: List<InterProtocolConversionContract<DomainMessage, DomainMessage>> =
        interProtocolConversions as List<InterProtocolConversionContract<DomainMessage, DomainMessage>>

    /**
     * Builds the client-facing interface by passing the configuration and the caller's sender to
     * LTIProtocolFactory.
     */
    override fun provideCommunicationInterface(communicationSender: ClientMessageSendingProcessor): CommunicationInterface {
        return LTIProtocolFactory.createCommunicationInterface(configuration, communicationSender)
    }
}
