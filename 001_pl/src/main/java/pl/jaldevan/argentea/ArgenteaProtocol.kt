/*
 * Gathers the Argentea configuration, conversion contract, runtime storage, exception-to-response
 * converter, migrations and inter-protocol conversions into one Protocol over
 * ArgenteaRawMessageType raw messages and DomainMessage domain messages.
 * ArgenteaProtocolFactory.buildArgenteaProtocol constructs it with fully wired parts. The only
 * behaviour it adds itself is handing out a communication interface built by that same factory.
 */
package pl.jaldevan.argentea

import kotlin.reflect.KClass

import pl.jaldevan.argentea.configuration.ArgenteaConfiguration
import pl.jaldevan.argentea.conversion.contract.ArgenteaConversionContract
import pl.jaldevan.argentea.message.shared.ArgenteaRawMessageType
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

class ArgenteaProtocol(
    override val configuration: ArgenteaConfiguration,
    override val validators: Map<KClass<out DomainMessage>, DomainMessageValidator<out DomainMessage>>,
    override val contract: ArgenteaConversionContract,
    interProtocolConversions: List<InterProtocolConversionContract<out DomainMessage, out DomainMessage>>,
    override val runtimeStorage: ProtocolRuntimeStorage,
    override val exceptionToMessage: ExceptionToResponseConverter<ArgenteaProtocol>,
    override val migrations: List<MessageMigrationBuilder> = listOf(),
) : Protocol<ArgenteaRawMessageType, DomainMessage> {

    /**
     * The constructor accepts conversions with out-projected types. The unchecked cast widens that
     * list to the invariant element type the Protocol interface declares; it neither copies nor
     * checks the elements.
     */
    @Suppress("UNCHECKED_CAST")
    override val interProtocolConversions: List<InterProtocolConversionContract<DomainMessage, DomainMessage>> =
        interProtocolConversions as List<InterProtocolConversionContract<DomainMessage, DomainMessage>>

    override val messageTransformations: List<Transformer.TransformationContract> = listOf()

    /**
     * Delegates to the factory singleton, so every interface returned here shares that factory's
     * single request-factory objects.
     */
    override fun provideCommunicationInterface(communicationSender: ClientMessageSendingProcessor): CommunicationInterface =
        ArgenteaProtocolFactory.createCommunicationInterface(configuration, communicationSender)

}
