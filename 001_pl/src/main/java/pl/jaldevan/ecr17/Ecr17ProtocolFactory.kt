/*
 * Builds ECR17 protocol instances and their communication interfaces from an Ecr17Configuration.
 * As a singleton object, it creates one raw reader, writer, conversion contract, status-message
 * factory and runtime storage, and hands these same instances to every protocol and interface it
 * builds. createProtocol combines those shared parts with per-configuration conversions between
 * ECR17 and other domain messages, plus a splitter for financial responses. Every
 * TerminalIdProvider built here reads the one shared runtime storage. createCommunicationInterface
 * does not depend on createProtocol and needs only a sender.
 */
package pl.jaldevan.ecr17

import kotlin.reflect.KClass

import pl.jaldevan.ecr17.configuration.Ecr17Configuration
import pl.jaldevan.ecr17.conversion.Ecr17RawDomainConverterImpl
import pl.jaldevan.ecr17.conversion.Ecr17RawReaderImpl
import pl.jaldevan.ecr17.conversion.Ecr17RawWriterImpl
import pl.jaldevan.ecr17.conversion.contract.Ecr17ConversionContract
import pl.jaldevan.ecr17.conversion.contract.Ecr17RawReader
import pl.jaldevan.ecr17.conversion.contract.Ecr17RawWriter
import pl.jaldevan.ecr17.conversion.extensions.request.Ecr17CardCheckRequestInterProtocolConversion
import pl.jaldevan.ecr17.conversion.extensions.request.Ecr17CloseLineRequestInterProtocolConversion
import pl.jaldevan.ecr17.conversion.extensions.request.Ecr17CreditRequestInterProtocolConversion
import pl.jaldevan.ecr17.conversion.extensions.request.Ecr17OpenLineRequestInterProtocolConversion
import pl.jaldevan.ecr17.conversion.extensions.request.Ecr17PaymentRequestInterProtocolConversion
import pl.jaldevan.ecr17.conversion.extensions.request.Ecr17PreAuthClosureRequestInterProtocolConversion
import pl.jaldevan.ecr17.conversion.extensions.request.Ecr17PosStatusRequestInterProtocolConversion
import pl.jaldevan.ecr17.conversion.extensions.request.Ecr17PrinterControlRequestInterProtocolConversion
import pl.jaldevan.ecr17.conversion.extensions.request.Ecr17SendLastResultRequestInterProtocolConversion
import pl.jaldevan.ecr17.conversion.extensions.request.Ecr17TerminalTotalsRequestInterProtocolConversion
import pl.jaldevan.ecr17.conversion.extensions.request.Ecr17TillClosureRequestInterProtocolConversion
import pl.jaldevan.ecr17.conversion.extensions.response.Ecr17CardCheckResponseInterProtocolConversion
import pl.jaldevan.ecr17.conversion.extensions.response.Ecr17PaymentResponseInterProtocolConversion
import pl.jaldevan.ecr17.conversion.extensions.response.Ecr17TerminalTotalsResponseInterProtocolConversion
import pl.jaldevan.ecr17.conversion.extensions.response.Ecr17TillClosureResponseInterProtocolConversion
import pl.jaldevan.ecr17.conversion.extensions.splitter.Ecr17FinancialResponseSplitter
import pl.jaldevan.ecr17.factory.Ecr17PackageReceiverStatusMessageFactory
import pl.jaldevan.ecr17.parser.ecr17Parsers
import pl.jaldevan.ecr17.runtime.Ecr17ProtocolRuntimeStorage
import pl.jaldevan.ecr17.utils.TerminalIdProvider
import pl.jaldevan.protocol.converter.InterProtocolConversionContract
import pl.jaldevan.protocol.converter.exception.ExceptionToResponseConverter
import pl.jaldevan.protocol.shared.ClientMessageSendingProcessor
import pl.jaldevan.protocol.shared.ProtocolFactory
import pl.jaldevan.protocol.shared.message.DomainMessage
import pl.jaldevan.protocol.shared.message.RawMessage

object Ecr17ProtocolFactory : ProtocolFactory<Ecr17Protocol, Ecr17Configuration, Ecr17CommunicationInterface>() {
    /**
     * The reader and the writer each get the result of their own ecr17Parsers() call rather than
     * sharing one value.
     */
    private val ecr17RawReader: Ecr17RawReader = Ecr17RawReaderImpl(ecr17Parsers())
    private val ecr17RawWriter: Ecr17RawWriter = Ecr17RawWriterImpl(ecr17Parsers())
    /**
     * Declared after the reader and writer it takes, because object properties are initialised in
     * declaration order.
     */
    private val conversionContract = Ecr17ConversionContract(
        rawReader = ecr17RawReader,
        rawWriter = ecr17RawWriter,
        rawToDomainConverter = Ecr17RawDomainConverterImpl()
    )
    private val statusMessageFactory = Ecr17PackageReceiverStatusMessageFactory()
    /**
     * Only one storage exists for the whole object, so every protocol created here and every
     * provider from terminalIdProvider() share it.
     */
    private val runtimeStorage = Ecr17ProtocolRuntimeStorage()

    /**
     * Each call builds a new protocol, but the contract and storage it receives are the shared
     * ones. The validators map is empty, so no validators are registered. The payment response
     * conversion is not in the conversion list; it reaches the protocol only wrapped inside the
     * financial response splitter. Each terminalIdProvider() call makes a new provider over the
     * same storage.
     */
    override fun createProtocol(protocolConfiguration: Ecr17Configuration): Ecr17Protocol = Ecr17Protocol(
        configuration = protocolConfiguration,
        validators = mapOf(),
        contract = conversionContract,
        interProtocolConversions = listOf<InterProtocolConversionContract<out DomainMessage, out DomainMessage>>(
            Ecr17CloseLineRequestInterProtocolConversion(),
            Ecr17OpenLineRequestInterProtocolConversion(protocolConfiguration),
            Ecr17PaymentRequestInterProtocolConversion(protocolConfiguration),
            Ecr17PrinterControlRequestInterProtocolConversion(protocolConfiguration),
            Ecr17CardCheckResponseInterProtocolConversion(protocolConfiguration),
            Ecr17SendLastResultRequestInterProtocolConversion(protocolConfiguration),
            Ecr17CreditRequestInterProtocolConversion(protocolConfiguration),
            Ecr17CardCheckRequestInterProtocolConversion(),
            Ecr17TerminalTotalsRequestInterProtocolConversion(),
            Ecr17TerminalTotalsResponseInterProtocolConversion(protocolConfiguration.terminalIdProvider()),
            Ecr17TillClosureRequestInterProtocolConversion(),
            Ecr17TillClosureResponseInterProtocolConversion(protocolConfiguration.terminalIdProvider()),
            Ecr17PreAuthClosureRequestInterProtocolConversion(protocolConfiguration),
            Ecr17PosStatusRequestInterProtocolConversion()
        ),
        messageTransformations = listOf(
            Ecr17FinancialResponseSplitter(
                protocolConfiguration.terminalIdProvider(), Ecr17PaymentResponseInterProtocolConversion(
                    protocolConfiguration.terminalIdProvider()
                )
            )
        ),
        runtimeStorage = runtimeStorage,
        // ECR17 has no mapping from exceptions to response messages
        exceptionToMessage = object : ExceptionToResponseConverter<Ecr17Protocol> {
            override val targetProtocol: KClass<Ecr17Protocol> = Ecr17Protocol::class

            // Always throws NotImplementedError, so any caller that tries to turn an exception
            // into an ECR17 reply gets this error instead of a message.
            override fun convertToMessage(throwable: Throwable, request: RawMessage.Raw): RawMessage.Raw =
                throw NotImplementedError(
                    "Protocol ${Ecr17Protocol::class.simpleName} doesn't supports Throwable to message conversion"
                )
        }
    )

    /**
     * protocolConfiguration is unused; the result depends only on the sender and the shared
     * status-message factory.
     */
    override fun createCommunicationInterface(
        protocolConfiguration: Ecr17Configuration,
        communicationSender: ClientMessageSendingProcessor
    ): Ecr17CommunicationInterface = communicationInterface(communicationSender = communicationSender)

    private fun communicationInterface(communicationSender: ClientMessageSendingProcessor) =
        Ecr17CommunicationInterfaceImpl(
            communicationSender,
            statusMessageFactory
        )

    /**
     * Pairs this configuration with the object's single runtime storage, so conversions can be
     * handed a provider inline while building the protocol.
     */
    private fun Ecr17Configuration.terminalIdProvider(): TerminalIdProvider {
        return TerminalIdProvider(runtimeStorage, this)
    }
}
