/*
 * Bundles the retailer configuration, validators, conversion contract and runtime storage into the
 * Protocol implementation for retailer raw and domain messages. By default it registers three
 * stored-message migrations, each by constructor reference under the name "Retailer". It adds no
 * inter-protocol conversions or transformations, and its exception converter always throws. The
 * constructor is internal, so only code in this module can build instances.
 */
package pl.jaldevan.retailer

import kotlin.reflect.KClass

import pl.jaldevan.protocol.CommunicationInterface
import pl.jaldevan.protocol.Protocol
import pl.jaldevan.protocol.analyze.DomainMessageValidator
import pl.jaldevan.protocol.converter.InterProtocolConversionContract
import pl.jaldevan.protocol.converter.exception.ExceptionToResponseConverter
import pl.jaldevan.protocol.runtime.MessageMigrationBuilder
import pl.jaldevan.protocol.shared.ClientMessageSendingProcessor
import pl.jaldevan.protocol.shared.message.DomainMessage
import pl.jaldevan.protocol.shared.message.RawMessage
import pl.jaldevan.retailer.configuration.RetailerConfiguration
import pl.jaldevan.retailer.conversion.contract.RetailerConversionContract
import pl.jaldevan.retailer.message.RetailerRawMessageType
import pl.jaldevan.retailer.migration.DonationsMigration
import pl.jaldevan.retailer.migration.NetworkConfigurationMigration
import pl.jaldevan.retailer.migration.TransactionParameterMigration
import pl.jaldevan.retailer.runtime.RetailerProtocolRuntimeStorage
import pl.jaldevan.util.coroutine.Transformer

/**
 * Implementation representing Retailer communication protocol.
 *
 * @param configuration Communication protocol configuration.
 * @param validators Mandatory validation logic for this protocol.
 * @param contract Hierarchy and conversion callback functions for this protocol.
 * @param runtimeStorage Protocol runtime configuration delivered and used on runtime proceeding flow.
 * @param migrations Migrations of the stored message types of this protocol.
 */
class RetailerProtocol internal constructor(
    override val configuration: RetailerConfiguration,
    override val validators: Map<KClass<out DomainMessage>, DomainMessageValidator<out DomainMessage>>,
    override val contract: RetailerConversionContract,
    override val runtimeStorage: RetailerProtocolRuntimeStorage,
    override val migrations: List<MessageMigrationBuilder> = listOf(
        MessageMigrationBuilder("Retailer", ::DonationsMigration),
        MessageMigrationBuilder("Retailer", ::NetworkConfigurationMigration),
        MessageMigrationBuilder("Retailer", ::TransactionParameterMigration)
    ),
) : Protocol<RetailerRawMessageType, DomainMessage> {

    /**
     * This list and the transformations list below are both empty, so the protocol adds no
     * conversions to or from other protocols and no message transformations.
     */
    override val interProtocolConversions: List<InterProtocolConversionContract<DomainMessage, DomainMessage>> =
        emptyList()

    override val messageTransformations: List<Transformer.TransformationContract> = emptyList()

    /**
     * Every call throws NotImplementedError, so a throwable is never turned into a retailer
     * response, and callers must handle failures another way.
     */
    override val exceptionToMessage: ExceptionToResponseConverter<RetailerProtocol> =
        object : ExceptionToResponseConverter<RetailerProtocol> {
            // Ties the converter to this protocol class.
            override val targetProtocol: KClass<RetailerProtocol> = RetailerProtocol::class
            override fun convertToMessage(
                throwable: Throwable,
                request: RawMessage.Raw,
            ): RawMessage.Raw =
                throw NotImplementedError("Protocol ${RetailerProtocol::class.simpleName} doesn't supports " +
                    "Throwable to message conversion")
        }

    /**
     * Delegates to the factory and passes this protocol's configuration together with the given
     * sender.
     */
    override fun provideCommunicationInterface(
        communicationSender: ClientMessageSendingProcessor
    ): CommunicationInterface =
        RetailerProtocolFactory.createCommunicationInterface(configuration, communicationSender)

}
