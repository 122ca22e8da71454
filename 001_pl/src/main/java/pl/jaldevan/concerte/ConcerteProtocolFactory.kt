/*
 * Singleton that wires up the Concerte protocol. When the object is first used, it builds one TLV
 * string converter, one raw reader, one writer, one raw-to-domain converter, one runtime storage
 * and one instance of each inter-protocol conversion. createProtocol hands these same instances to
 * every protocol it creates, so all such protocols share the runtime storage, and the
 * response-side conversions are given that same storage too. createCommunicationInterface instead
 * wraps the same reader, writer and converter in a new conversion contract for each interface.
 */
package pl.jaldevan.concerte

import kotlin.reflect.KClass

import pl.jaldevan.concerte.configuration.ConcerteConfiguration
import pl.jaldevan.concerte.conversion.ConcerteRawDomainConverterImpl
import pl.jaldevan.concerte.conversion.ConcerteRawReaderImpl
import pl.jaldevan.concerte.conversion.contract.ConcerteConversionContract
import pl.jaldevan.concerte.conversion.contract.ConcerteRawWriterImpl
import pl.jaldevan.concerte.conversion.extension.request.ConcerteDebitInterprotocolConversion
import pl.jaldevan.concerte.conversion.extension.request.ConcerteIdentificationInterprotocolConversion
import pl.jaldevan.concerte.conversion.extension.request.ConcerteSelectionInputInterprotocolConversion
import pl.jaldevan.concerte.conversion.extension.response.ConcerteIdentificationResponseInterprotocolConversion
import pl.jaldevan.concerte.conversion.extension.response.LastTransactionStatusInterprotocolConversion
import pl.jaldevan.concerte.conversion.extension.response.PaymentResponseInterprotocolConversion
import pl.jaldevan.concerte.conversion.extension.response.ReconciliationResponseInterprotocolConversion
import pl.jaldevan.concerte.conversion.extension.response.ReversalInterprotocolConversion
import pl.jaldevan.concerte.converter.BypassConcerteMessageConverter
import pl.jaldevan.concerte.converter.ConcerteConverterSet
import pl.jaldevan.concerte.converter.ConcerteRequestConverter
import pl.jaldevan.concerte.converter.ConcerteResponseConverter
import pl.jaldevan.concerte.runtime.ConcerteProtocolRuntimeStorage
import pl.jaldevan.nexo.tlvconverter.TlvConverter
import pl.jaldevan.nexo.tlvconverter.TlvConverterFactory
import pl.jaldevan.protocol.converter.exception.ExceptionToResponseConverter
import pl.jaldevan.protocol.shared.ClientMessageSendingProcessor
import pl.jaldevan.protocol.shared.ProtocolFactory
import pl.jaldevan.protocol.shared.message.RawMessage

/**
 * Factory for creating [ConcerteProtocol] and [ConcerteCommunicationInterface] instances.
 */
object ConcerteProtocolFactory : ProtocolFactory<ConcerteProtocol, ConcerteConfiguration, ConcerteCommunicationInterface>() {

    /**
     * Single storage instance for the whole process. The response-side conversions below and every
     * created ConcerteProtocol receive this same object, so any state it keeps is shared among
     * them.
     */
    private val runtimeStorage = ConcerteProtocolRuntimeStorage()

    /**
     * One TLV converter from the string-converter factory, shared by the raw reader and the raw
     * writer below.
     */
    private val tlvConverter: TlvConverter = TlvConverterFactory.StringConverterFactory.create()
    /**
     * Conversions built without arguments are the request-side ones; each response-side one is
     * given runtimeStorage.
     */
    private val selectionInputInterprotocolConversion = ConcerteSelectionInputInterprotocolConversion()
    private val reconciliationResponseInterprotocolConversion = ReconciliationResponseInterprotocolConversion(runtimeStorage)
    private val identificationInterprotocolConversion = ConcerteIdentificationInterprotocolConversion()
    private val debitInterprotocolConversion = ConcerteDebitInterprotocolConversion()
    private val identificationResponseInterprotocolConversion = ConcerteIdentificationResponseInterprotocolConversion(runtimeStorage)
    private val paymentResponseInterprotocolConversion = PaymentResponseInterprotocolConversion(runtimeStorage)
    private val lastTransactionStatusInterprotocolConversion = LastTransactionStatusInterprotocolConversion(runtimeStorage)
    private val reversalInterprotocolConversion = ReversalInterprotocolConversion(runtimeStorage)

    /**
     * Groups the request, response and bypass converters that the raw-to-domain converter below is
     * built with.
     */
    private val converterSet = ConcerteConverterSet(
        requestConverter = ConcerteRequestConverter(),
        responseConverter = ConcerteResponseConverter(),
        bypassConverter = BypassConcerteMessageConverter(),
    )

    private val concerteRawReader = ConcerteRawReaderImpl(tlvConverter)
    private val concerteRawWriter = ConcerteRawWriterImpl(tlvConverter)
    /**
     * Turns parsed raw messages into domain objects using the converter set above, and is used by
     * both kinds of contract below.
     */
    private val concerteRawDomainConverter = ConcerteRawDomainConverterImpl(converterSet)

    // Shared contract used by every created protocol
    private val conversionContract = ConcerteConversionContract(
        rawReader = concerteRawReader,
        rawWriter = concerteRawWriter,
        rawToDomainConverter = concerteRawDomainConverter,
    )

    /**
     * Builds a new contract on each call, wrapping the same reader, writer and converter instances
     * as conversionContract; createCommunicationInterface uses it.
     */
    private fun getConversionContract() =
        ConcerteConversionContract(
            rawReader = concerteRawReader,
            rawWriter = concerteRawWriter,
            rawToDomainConverter = concerteRawDomainConverter,
        )

    /**
     * Validators and transformations are empty, the contract and runtime storage are the shared
     * instances, and the eight inter-protocol conversions are passed in this fixed order.
     */
    override fun createProtocol(protocolConfiguration: ConcerteConfiguration): ConcerteProtocol =
        ConcerteProtocol(
            configuration = protocolConfiguration,
            validators = emptyMap(),
            contract = conversionContract,
            interProtocolConversions = listOf(
                identificationInterprotocolConversion,
                identificationResponseInterprotocolConversion,
                debitInterprotocolConversion,
                lastTransactionStatusInterprotocolConversion,
                reversalInterprotocolConversion,
                selectionInputInterprotocolConversion,
                reconciliationResponseInterprotocolConversion,
                paymentResponseInterprotocolConversion
            ),
            messageTransformations = emptyList(),
            runtimeStorage = runtimeStorage,
            exceptionToMessage = object : ExceptionToResponseConverter<ConcerteProtocol> {
                override val targetProtocol: KClass<ConcerteProtocol> = ConcerteProtocol::class

                override fun convertToMessage(
                    throwable: Throwable,
                    request: RawMessage.Raw
                ): RawMessage.Raw {
                    throw NotImplementedError(
                        "Protocol ${ConcerteProtocol::class.simpleName} doesn't supports Throwable to message conversion"
                    )
                }
            },
        )

    /**
     * Returns a new interface on each call; the given sender receives the domain message from each
     * successful sendBypassMessage call.
     */
    override fun createCommunicationInterface(
        protocolConfiguration: ConcerteConfiguration,
        communicationSender: ClientMessageSendingProcessor
    ): ConcerteCommunicationInterface =
        ConcerteCommunicationInterfaceImpl(
            clientMessageSendingProcessor = communicationSender,
            concerteConversionContract = getConversionContract(),
        )
}
