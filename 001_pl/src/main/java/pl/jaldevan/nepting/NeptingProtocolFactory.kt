/*
 * Builds the protocol and its communication interface from one configuration. It wires raw
 * readers, writers and per-message converters into a conversion contract. It wraps that contract
 * in an exception converter and registers the validators and inter-protocol conversions. The two
 * overrides only forward to the public builders, so the generic factory route and direct calls
 * build the same objects.
 */
package pl.jaldevan.nepting

import pl.jaldevan.nepting.client.NeptingCommunicationInterfaceImpl
import pl.jaldevan.nepting.configuration.NeptingConfiguration
import pl.jaldevan.nepting.conversion.NeptingRawDomainConverterImpl
import pl.jaldevan.nepting.conversion.NeptingRawReaderImpl
import pl.jaldevan.nepting.conversion.NeptingRawWriterImpl
import pl.jaldevan.nepting.conversion.contract.NeptingConversionContract
import pl.jaldevan.nepting.conversion.extension.NeptingResponseInterProtocolConversionContract
import pl.jaldevan.nepting.conversion.extension.payment.PaymentRequestInterProtocolConversion
import pl.jaldevan.nepting.conversion.extension.reversal.ReversalRequestInterProtocolConversion
import pl.jaldevan.nepting.conversion.extension.validator.NeptingLoginResponseValidator
import pl.jaldevan.nepting.conversion.extension.validator.NeptingPaymentRequestValidator
import pl.jaldevan.nepting.conversion.extension.validator.NeptingReversalRequestValidator
import pl.jaldevan.nepting.converter.NeptingConvertersSet
import pl.jaldevan.nepting.converter.exception.NeptingExceptionToResponseConverter
import pl.jaldevan.nepting.converter.request.NeptingLoginRequestConverter
import pl.jaldevan.nepting.converter.request.NeptingPaymentRequestConverter
import pl.jaldevan.nepting.converter.response.NeptingLoginResponseConverter
import pl.jaldevan.nepting.converter.response.NeptingPaymentResponseConverter
import pl.jaldevan.nepting.factory.LoginRequestFactory
import pl.jaldevan.nepting.factory.payment.PaymentRequestFactory
import pl.jaldevan.nepting.message.response.NeptingLoginResponse
import pl.jaldevan.protocol.shared.ClientMessageSendingProcessor
import pl.jaldevan.protocol.shared.ProtocolFactory

object NeptingProtocolFactory
    : ProtocolFactory<NeptingProtocol, NeptingConfiguration, NeptingCommunicationInterface>()
{
    // Builds a fresh conversion contract for the exception converter, so it shares no reader,
    // writer or converter objects with the protocol's own contract.
    fun buildExceptionConverter(
        configuration: NeptingConfiguration
    ): NeptingExceptionToResponseConverter {
        return NeptingExceptionToResponseConverter(
            contract = buildNeptingConversionContract(configuration)
        )
    }

    // Only the writer gets the configuration; the reader and the four request and response
    // converters are built without it. Each call makes new instances of all of them.
    private fun buildNeptingConversionContract(neptingConfiguration: NeptingConfiguration): NeptingConversionContract {
        return NeptingConversionContract(
            rawReader = NeptingRawReaderImpl(),
            rawWriter = NeptingRawWriterImpl(neptingConfiguration),
            rawToDomainConverter = NeptingRawDomainConverterImpl(
                NeptingConvertersSet(
                    neptingPaymentRequestConverter = NeptingPaymentRequestConverter(),
                    neptingPaymentResponseConverter = NeptingPaymentResponseConverter(),
                    neptingLoginRequestConverter = NeptingLoginRequestConverter(),
                    neptingLoginResponseConverter = NeptingLoginResponseConverter(),
                )
            ),
        )
    }

    // Builds the contract twice, once inside the exception converter and once for the protocol,
    // which gives two separate but equally wired contracts. Only login responses have an entry in
    // the validators map. Payment and reversal request validators are passed to their conversions
    // instead. The defaults are kept for runtime storage and migrations.
    private fun buildNeptingProtocol(
        neptingConfiguration: NeptingConfiguration,
    ) = NeptingProtocol(
        configuration = neptingConfiguration,
        exceptionToMessage = buildExceptionConverter(neptingConfiguration),
        contract = buildNeptingConversionContract(neptingConfiguration),
        validators = mapOf(
            NeptingLoginResponse::class to NeptingLoginResponseValidator(),
        ),
        interProtocolConversions = listOf(
            NeptingResponseInterProtocolConversionContract(),
            PaymentRequestInterProtocolConversion(NeptingPaymentRequestValidator()),
            ReversalRequestInterProtocolConversion(NeptingReversalRequestValidator())
        )
    )

    // Public entry point; every call builds a fully new protocol with no shared parts.
    fun build(neptingConfiguration: NeptingConfiguration) : NeptingProtocol {
        return buildNeptingProtocol(neptingConfiguration)
    }

    // The login request factory is given the configuration, while the payment request factory is
    // built without it. Both are new for every interface built.
    fun buildCommunicationInterface(
        neptingConfiguration: NeptingConfiguration,
        communicationSender: ClientMessageSendingProcessor,
    ): NeptingCommunicationInterface = NeptingCommunicationInterfaceImpl(
        clientMessageSendingProcessor = communicationSender,
        loginRequestFactory = LoginRequestFactory(neptingConfiguration),
        paymentRequestFactory = PaymentRequestFactory(),
    )

    // Forwards to build, so this path gives the same wiring as calling build directly.
    override fun createProtocol(
        protocolConfiguration: NeptingConfiguration
    ): NeptingProtocol = build(protocolConfiguration)

    // Forwards unchanged to buildCommunicationInterface.
    override fun createCommunicationInterface(
        protocolConfiguration: NeptingConfiguration,
        communicationSender: ClientMessageSendingProcessor,
    ): NeptingCommunicationInterface = buildCommunicationInterface(
        protocolConfiguration, communicationSender,
    )
}
