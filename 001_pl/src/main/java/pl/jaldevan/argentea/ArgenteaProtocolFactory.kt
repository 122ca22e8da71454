/*
 * Assembles the Argentea protocol and its client interface from concrete parts. Helpers, mappers
 * and request factories that need no configuration are created once as fields of this singleton
 * and shared by every protocol and interface it produces. Everything that takes a configuration is
 * rebuilt on each call through small private builder functions, so one createProtocol call
 * constructs many separate component providers, resolvers, parsers and intent factories for the
 * same configuration. The protocol, the response converter and the exception-to-response converter
 * all receive the same ArgenteaProtocolRuntimeStorage instance, whatever configuration they were
 * built for.
 */
package pl.jaldevan.argentea

import com.google.gson.Gson

import pl.jaldevan.argentea.client.ArgenteaCommunicationInterfaceImpl
import pl.jaldevan.argentea.configuration.ArgenteaConfiguration
import pl.jaldevan.argentea.conversion.ArgenteaRawDomainConverterImpl
import pl.jaldevan.argentea.conversion.ArgenteaRawReaderImpl
import pl.jaldevan.argentea.conversion.ArgenteaRawWriterImpl
import pl.jaldevan.argentea.conversion.contract.ArgenteaConversionContract
import pl.jaldevan.argentea.conversion.extension.request.PaymentRequestInterProtocolConversion
import pl.jaldevan.argentea.conversion.extension.request.ReversalRequestInterProtocolConversion
import pl.jaldevan.argentea.conversion.extension.response.ArgenteaPaymentReceiptMappper
import pl.jaldevan.argentea.conversion.extension.response.ArgenteaResponseInterProtocolConversion
import pl.jaldevan.argentea.conversion.extension.response.ArgenteaTransactionIdMapper
import pl.jaldevan.argentea.conversion.extension.response.altpay.ArgenteaAlternativePaymentResponseInterProtocolConverter
import pl.jaldevan.argentea.conversion.extension.response.altpay.ArgenteaAlternativeReversalResponseInterProtocolConverter
import pl.jaldevan.argentea.conversion.extension.response.payment.ArgenteaPaymentInterProtocolConverter
import pl.jaldevan.argentea.conversion.extension.response.voucher.ArgenteaVoucherInterProtocolConverter
import pl.jaldevan.argentea.conversion.extension.response.voucher.ArgenteaVoucherReversalInterProtocolConverter
import pl.jaldevan.argentea.converter.ArgenteaConvertersSet
import pl.jaldevan.argentea.converter.exception.ArgenteaExceptionToResponseConverter
import pl.jaldevan.argentea.converter.exception.BuildFailedResponseBasedOnRequest
import pl.jaldevan.argentea.converter.request.ArgenteaPaymentRequestConverter
import pl.jaldevan.argentea.converter.request.altpay.ArgenteaAlternativePaymentRequestConverter
import pl.jaldevan.argentea.converter.request.altpay.ArgenteaAlternativeReversalRequestConverter
import pl.jaldevan.argentea.converter.request.voucher.ArgenteaVoucherRequestConverter
import pl.jaldevan.argentea.converter.request.voucher.ArgenteaVoucherReversalRequestConverter
import pl.jaldevan.argentea.converter.response.ArgenteaResponseConverter
import pl.jaldevan.argentea.factory.request.PaymentRequestFactory
import pl.jaldevan.argentea.factory.request.altpay.ArgenteaAlternativePaymnetRequestFactory
import pl.jaldevan.argentea.factory.request.altpay.ArgenteaAlternativeReversalRequestFactory
import pl.jaldevan.argentea.factory.request.voucher.ArgenteaVoucherPaymentRequestFactory
import pl.jaldevan.argentea.factory.request.voucher.ArgenteaVoucherReversalRequestFactory
import pl.jaldevan.argentea.factory.util.bundle.ArgenteaBundleFactory
import pl.jaldevan.argentea.factory.util.component.ArgenteaComponentProvider
import pl.jaldevan.argentea.factory.util.intent.ArgenteaIntentFactory
import pl.jaldevan.argentea.message.shared.ArgenteaComponentResolver
import pl.jaldevan.argentea.message.shared.ArgenteaRawMessageParser
import pl.jaldevan.argentea.runtime.ArgenteaProtocolRuntimeStorage
import pl.jaldevan.protocol.shared.ClientMessageSendingProcessor
import pl.jaldevan.protocol.shared.ProtocolFactory

/**
 * Being a Kotlin object, its fields are initialised once and then live as long as the class stays
 * loaded. The type arguments tell the base factory which protocol, configuration and interface
 * types its create methods return.
 */
object ArgenteaProtocolFactory : ProtocolFactory<
        ArgenteaProtocol,
        ArgenteaConfiguration,
        ArgenteaCommunicationInterface>() {

    /**
     * One Gson instance serves every parser and every request and response converter built here.
     */
    private val gson = Gson()
    /**
     * Shared bundle factory that goes into every intent factory, regardless of configuration.
     */
    private val argenteaBundleFactory = ArgenteaBundleFactory()
    /**
     * Single runtime storage for all protocols this object creates. The protocol, the response
     * converter and the exception converter each get this same instance, and it is not split by
     * configuration.
     */
    private val argenteaRuntimeStorage = ArgenteaProtocolRuntimeStorage()
    /**
     * The same failed-response builder is given to both the response converter and the
     * exception-to-response converter.
     */
    private val buildFailedResponseBasedOnRequest = BuildFailedResponseBasedOnRequest()

    // Extensions
    private val receiptMapper = ArgenteaPaymentReceiptMappper()
    /**
     * The receipt mapper and this transaction-id mapper are handed to all five response
     * converters. Changing either one therefore changes voucher, voucher reversal, payment and
     * both alternative responses together.
     */
    private val transactionIdMapper = ArgenteaTransactionIdMapper()
    /**
     * Request-side conversions; buildArgenteaProtocol lists these two ahead of the response
     * conversion.
     */
    private val paymentRequestInterProtocolConversion = PaymentRequestInterProtocolConversion()
    private val reversalRequestInterProtocolConversion = ReversalRequestInterProtocolConversion()

    // Factories
    private val paymentRequestFactory = PaymentRequestFactory()
    /**
     * This and the next three factories go into each communication interface built here, one per
     * send method of ArgenteaCommunicationInterface.
     */
    private val argenteaAlternativePaymnetRequestFactory = ArgenteaAlternativePaymnetRequestFactory()
    private val argenteaAlternativeReversalRequestFactory = ArgenteaAlternativeReversalRequestFactory()
    private val argenteaVoucherPaymentRequestFactory = ArgenteaVoucherPaymentRequestFactory()
    private val argenteaVoucherReversalRequestFactory = ArgenteaVoucherReversalRequestFactory()


    /**
     * Returns a new provider on every call, so each caller below gets its own instance even for
     * the same configuration.
     */
    private fun argenteaComponentProvider(argenteaConfiguration: ArgenteaConfiguration) =
        ArgenteaComponentProvider(argenteaConfiguration)

    /**
     * Wraps a freshly built component provider, so no two resolvers share a provider.
     */
    private fun argenteaComponentResolver(argenteaConfiguration: ArgenteaConfiguration) =
        ArgenteaComponentResolver(argenteaComponentProvider(argenteaConfiguration))

    /**
     * Each call yields a new parser with its own resolver and provider, sharing only the Gson
     * instance. argenteaConverterSet calls this six times and argenteaConversionContract once
     * more, so one contract holds seven parsers.
     */
    private fun parser(argenteaConfiguration: ArgenteaConfiguration) =
        ArgenteaRawMessageParser(gson, argenteaComponentResolver(argenteaConfiguration))

    /**
     * Combines the configuration, a fresh component provider and the shared bundle factory.
     * argenteaConverterSet calls this six times, once for each converter.
     */
    private fun argenteaIntentFactory(configuration: ArgenteaConfiguration) =
        ArgenteaIntentFactory(
            configuration = configuration,
            componentProvider = argenteaComponentProvider(configuration),
            bundleFactory = argenteaBundleFactory
        )

    /**
     * Builds one response conversion that wraps five per-message-type converters, all holding the
     * same two singleton mappers. buildArgenteaProtocol registers it last in the protocol's
     * inter-protocol list.
     */
    private fun argenteaResponseInterProtocolConversion(configuration: ArgenteaConfiguration) =
        ArgenteaResponseInterProtocolConversion(
            ArgenteaVoucherInterProtocolConverter(
                receiptMapper,
                transactionIdMapper
            ),
            ArgenteaVoucherReversalInterProtocolConverter(
                receiptMapper,
                transactionIdMapper
            ),
            ArgenteaPaymentInterProtocolConverter(receiptMapper, transactionIdMapper),
            ArgenteaAlternativePaymentResponseInterProtocolConverter(
                receiptMapper,
                transactionIdMapper
            ),
            ArgenteaAlternativeReversalResponseInterProtocolConverter(
                receiptMapper,
                transactionIdMapper
            ),
        )

    /**
     * Each of the five request converters gets the shared Gson plus its own intent factory and its
     * own parser. The response converter gets the same three ingredients and, in addition, the
     * shared runtime storage and the failed-response builder.
     */
    private fun argenteaConverterSet(argenteaConfiguration: ArgenteaConfiguration) =
        ArgenteaConvertersSet(
            argenteaPaymentRequestConverter = ArgenteaPaymentRequestConverter(
                gson = gson,
                intentFactory = argenteaIntentFactory(argenteaConfiguration),
                parser = parser(argenteaConfiguration)
            ),
            argenteaVoucherRequestConverter = ArgenteaVoucherRequestConverter(
                gson = gson,
                intentFactory = argenteaIntentFactory(argenteaConfiguration),
                parser = parser(argenteaConfiguration)
            ),
            argenteaVoucherReversalRequestConverter = ArgenteaVoucherReversalRequestConverter(
                gson = gson,
                intentFactory = argenteaIntentFactory(argenteaConfiguration),
                parser = parser(argenteaConfiguration)
            ),
            argenteaAlternativePaymentRequestConverter = ArgenteaAlternativePaymentRequestConverter(
                gson = gson,
                intentFactory = argenteaIntentFactory(argenteaConfiguration),
                parser = parser(argenteaConfiguration)
            ),
            argenteaAlternativeReversalRequestConverter = ArgenteaAlternativeReversalRequestConverter(
                gson = gson,
                intentFactory = argenteaIntentFactory(argenteaConfiguration),
                parser = parser(argenteaConfiguration)
            ),
            argenteaResponseConverter = ArgenteaResponseConverter(
                rawMessageParser = parser(argenteaConfiguration),
                intentFactory = argenteaIntentFactory(argenteaConfiguration),
                gson = gson,
                runtimeStorage = argenteaRuntimeStorage,
                buildFailedResponse = buildFailedResponseBasedOnRequest
            )
        )

    /**
     * Pairs a reader that sees the configuration with a writer that takes none, plus a
     * raw-to-domain converter holding a whole new converter set, parser and resolver.
     * buildArgenteaProtocol reaches this twice, once directly and once through the exception
     * converter, so every protocol carries two independent contracts.
     */
    private fun argenteaConversionContract(argenteaConfiguration: ArgenteaConfiguration) =
        ArgenteaConversionContract(
            rawReader = ArgenteaRawReaderImpl(argenteaConfiguration),
            rawWriter = ArgenteaRawWriterImpl(),
            rawToDomainConverter = ArgenteaRawDomainConverterImpl(
                convertersSet = argenteaConverterSet(argenteaConfiguration),
                parser = parser(argenteaConfiguration),
                componentResolver = argenteaComponentResolver(argenteaConfiguration)
            )
        )

    /**
     * Gets its own conversion contract, separate from the protocol's. It shares the runtime
     * storage and the failed-response builder with the response converter.
     */
    private fun createArgenteaExceptionToResponseConverter(argenteaConfiguration: ArgenteaConfiguration) =
        ArgenteaExceptionToResponseConverter(
            contract = argenteaConversionContract(argenteaConfiguration),
            protocolRuntimeStorage = argenteaRuntimeStorage,
            buildResponseBasedOnRequest = buildFailedResponseBasedOnRequest
        )

    /**
     * The validators map is empty, so no validator is registered. Inter-protocol conversions go in
     * this order: payment request, reversal request, responses. Migrations fall back to the empty
     * default list.
     */
    private fun buildArgenteaProtocol(argenteaConfiguration: ArgenteaConfiguration) =
        ArgenteaProtocol(
            configuration = argenteaConfiguration,
            validators = emptyMap(),
            contract = argenteaConversionContract(argenteaConfiguration),
            interProtocolConversions = listOf(
                paymentRequestInterProtocolConversion,
                reversalRequestInterProtocolConversion,
                argenteaResponseInterProtocolConversion(argenteaConfiguration)
            ),
            runtimeStorage = argenteaRuntimeStorage,
            exceptionToMessage = createArgenteaExceptionToResponseConverter(argenteaConfiguration)
        )


    /**
     * Public entry point. Apart from the singleton fields, each call produces an entirely new
     * object graph.
     */
    override fun createProtocol(protocolConfiguration: ArgenteaConfiguration) =
        buildArgenteaProtocol(protocolConfiguration)

    /**
     * The interface is built from the caller's sender and the four singleton request factories.
     * Alternative reversal, alternative payment, voucher payment and voucher reversal are each
     * wired to their matching factory.
     */
    override fun createCommunicationInterface(
        protocolConfiguration: ArgenteaConfiguration,
        communicationSender: ClientMessageSendingProcessor
    ): ArgenteaCommunicationInterface = ArgenteaCommunicationInterfaceImpl(
        messageSender = communicationSender,
        apReversalRequestFactory = argenteaAlternativeReversalRequestFactory,
        apPaymentRequestFactory = argenteaAlternativePaymnetRequestFactory,
        voucherRequestFactory = argenteaVoucherPaymentRequestFactory,
        argenteaVoucherReversalRequestFactory = argenteaVoucherReversalRequestFactory
    )

}
