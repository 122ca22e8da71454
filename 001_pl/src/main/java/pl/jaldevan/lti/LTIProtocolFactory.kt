/*
 * Assembles the LTI protocol stack as a singleton. One raw message parser is shared by the reader,
 * the domain converter and every message converter except the bypass one, and together they form
 * one conversion contract that every protocol built here reuses. createProtocol joins that
 * contract to inter-protocol conversions and two response transformations, some shared and some
 * made fresh from the given configuration. createCommunicationInterface pairs a message sender
 * with the shared request factories. Because the object is created once, its fields are
 * initialised once, and every protocol and communication interface it returns holds those same
 * instances.
 */
package pl.jaldevan.lti

import pl.jaldevan.lti.client.LtiCommunicationInterfaceImpl
import pl.jaldevan.lti.configuration.LtiConfiguration
import pl.jaldevan.lti.conversion.LtiRawDomainConverterImpl
import pl.jaldevan.lti.conversion.LtiRawReaderImpl
import pl.jaldevan.lti.conversion.LtiRawWriterImpl
import pl.jaldevan.lti.conversion.contract.LtiConversionContract
import pl.jaldevan.lti.conversion.extension.request.ActivationRequestInterProtocolConversion
import pl.jaldevan.lti.conversion.extension.request.FinalBalanceRequestInterProtocolConversion
import pl.jaldevan.lti.conversion.extension.request.FinancialTransactionRequestInterProtocolConversion
import pl.jaldevan.lti.conversion.extension.request.LtiAbortCardEntryNotificationInterProtocolConversion
import pl.jaldevan.lti.conversion.extension.request.LtiPinPadInformationRequestInterProtocolConversion
import pl.jaldevan.lti.conversion.extension.request.LtiReversalRequestInterProtocolConversion
import pl.jaldevan.lti.conversion.extension.request.MISubmissionRequestInterProtocolConversion
import pl.jaldevan.lti.conversion.extension.request.SiConfigRequestInterProtocolConversion
import pl.jaldevan.lti.conversion.extension.response.ActivationResponseInterProtocolConversion
import pl.jaldevan.lti.conversion.extension.response.DisplayNotificationInterProtocolConversion
import pl.jaldevan.lti.conversion.extension.response.ErrorNotificationInterProtocolConversion
import pl.jaldevan.lti.conversion.extension.response.FinancialTransactionResponseInterProtocolConversion
import pl.jaldevan.lti.conversion.extension.response.LtiPinPadInformationResponseInterProtocolConversion
import pl.jaldevan.lti.conversion.extension.response.LtiReversalResponseInterProtocolConversion
import pl.jaldevan.lti.conversion.extension.response.PrinterNotificationInterProtocolConversion
import pl.jaldevan.lti.conversion.extension.response.PrinterNotificationReconciliationInterProtocolConversion
import pl.jaldevan.lti.conversion.extension.response.ReconciliationResponseInterProtocolConversion
import pl.jaldevan.lti.conversion.extension.response.SiConfigResponseInterProtocolConversion
import pl.jaldevan.lti.conversion.extension.transformation.FinancialTransactionResponseTransformation
import pl.jaldevan.lti.conversion.extension.transformation.LtiReconciliationResponseTransformation
import pl.jaldevan.lti.converter.BypassLtiMessageConverter
import pl.jaldevan.lti.converter.LtiConverterSet
import pl.jaldevan.lti.converter.request.LtiAbortCardEntryNotificationConverter
import pl.jaldevan.lti.converter.request.LtiActivationRequestConverter
import pl.jaldevan.lti.converter.request.LtiFinalBalanceRequestConverter
import pl.jaldevan.lti.converter.request.LtiFinancialTransactionRequestConverter
import pl.jaldevan.lti.converter.request.LtiMISubmissionRequestConverter
import pl.jaldevan.lti.converter.request.LtiPinPadInformationRequestConverter
import pl.jaldevan.lti.converter.request.LtiPingRequestConverter
import pl.jaldevan.lti.converter.request.LtiReversalRequestConverter
import pl.jaldevan.lti.converter.request.LtiSiConfigRequestConverter
import pl.jaldevan.lti.converter.response.LtiActivationResponseConverter
import pl.jaldevan.lti.converter.response.LtiDisplayNotificationConverter
import pl.jaldevan.lti.converter.response.LtiErrorNotificationConverter
import pl.jaldevan.lti.converter.response.LtiFinalBalanceResponseConverter
import pl.jaldevan.lti.converter.response.LtiFinancialTransactionResponseConverter
import pl.jaldevan.lti.converter.response.LtiMISubmissionResponseConverter
import pl.jaldevan.lti.converter.response.LtiPinPadInformationResponseConverter
import pl.jaldevan.lti.converter.response.LtiPrinterNotificationConverter
import pl.jaldevan.lti.converter.response.LtiReversalResponseConverter
import pl.jaldevan.lti.converter.response.LtiSiConfigResponseConverter
import pl.jaldevan.lti.factory.request.LtiAbortCardEntryNotificationFactory
import pl.jaldevan.lti.factory.request.LtiActivationRequestFactory
import pl.jaldevan.lti.factory.request.LtiFinalBalanceRequestFactory
import pl.jaldevan.lti.factory.request.LtiFinancialTransactionRequestFactory
import pl.jaldevan.lti.factory.request.LtiMISubmissionRequestFactory
import pl.jaldevan.lti.factory.request.LtiPinPadInformationRequestFactory
import pl.jaldevan.lti.factory.request.LtiReversalRequestFactory
import pl.jaldevan.lti.factory.request.LtiSiConfigRequestFactory
import pl.jaldevan.lti.message.shared.LtiRawMessageParser
import pl.jaldevan.protocol.converter.exception.ExceptionToResponseConverter
import pl.jaldevan.protocol.shared.ClientMessageSendingProcessor
import pl.jaldevan.protocol.shared.ProtocolFactory

/**
 * Being an object, it keeps no per-call state: anything that depends on LtiConfiguration is built
 * inside a method rather than stored in a field, so protocols made from different configurations
 * never share those instances.
 */
object LTIProtocolFactory : ProtocolFactory<LtiProtocol, LtiConfiguration, LtiCommunicationInterface>() {

    /**
     * Single parser instance handed to the raw reader, to the domain converter and to nineteen of
     * the twenty converters below; replacing it here changes parsing for all of them at once.
     */
    private val parser = LtiRawMessageParser()

    /**
     * Request factories take no configuration and are used only by createCommunicationInterface,
     * so every communication interface shares these eight instances.
     */
    private val ltiSiConfigRequestFactory = LtiSiConfigRequestFactory()
    private val ltiActivationRequestFactory = LtiActivationRequestFactory()
    private val ltiFinancialTransactionRequestFactory = LtiFinancialTransactionRequestFactory()
    private val ltiReversalRequestFactory = LtiReversalRequestFactory()
        private val ltiPinPadInformationRequestFactory = LtiPinPadInformationRequestFactory()
    private val ltiAbortCardEntryNotificationFactory = LtiAbortCardEntryNotificationFactory()
    private val ltiFinalBalanceRequestFactory = LtiFinalBalanceRequestFactory()
    private val ltiMISubmissionRequestFactory = LtiMISubmissionRequestFactory()

    /**
     * Converter set handed to the domain converter in the contract below. It pairs a request and a
     * response converter for most message kinds and adds printer, display, error and
     * abort-card-entry notifications plus a ping request. It ends with the bypass converter, the
     * only one built without the parser.
     */
    private val converterSet = LtiConverterSet(
        LtiSiConfigRequestConverter(parser),
        LtiSiConfigResponseConverter(parser),
        LtiActivationRequestConverter(parser),
        LtiActivationResponseConverter(parser),
        LtiFinancialTransactionRequestConverter(parser),
        LtiFinancialTransactionResponseConverter(parser),
        LtiPrinterNotificationConverter(parser),
        LtiDisplayNotificationConverter(parser),
        LtiReversalRequestConverter(parser),
        LtiReversalResponseConverter(parser),
        LtiErrorNotificationConverter(parser),
        LtiAbortCardEntryNotificationConverter(parser),
        LtiPinPadInformationRequestConverter(parser),
        LtiPinPadInformationResponseConverter(parser),
        LtiFinalBalanceRequestConverter(parser),
        LtiFinalBalanceResponseConverter(parser),
        LtiMISubmissionRequestConverter(parser),
        LtiMISubmissionResponseConverter(parser),
        LtiPingRequestConverter(parser),
        BypassLtiMessageConverter()
    )

    /**
     * Conversions that need no configuration are stored once and reused by every protocol; the
     * ones declared as functions below take the configuration and return a new instance on each
     * call.
     */
    private val siConfigRequestInterProtocolConversion = SiConfigRequestInterProtocolConversion()
    private val siConfigResponseInterProtocolConversion = SiConfigResponseInterProtocolConversion()
    private val activationRequestInterProtocolConversion = ActivationRequestInterProtocolConversion()
    private val activationResponseInterProtocolConversion = ActivationResponseInterProtocolConversion()
    /**
     * Both printer notification conversions reach a protocol only inside the two transformations
     * below; neither is put in the interProtocolConversions list directly.
     */
    private val printerNotificationInterProtocolConversion = PrinterNotificationInterProtocolConversion()
    private val printerNotificationReconciliationInterProtocolConversion = PrinterNotificationReconciliationInterProtocolConversion()
    private val displayNotificationInterProtocolConversion = DisplayNotificationInterProtocolConversion()
    private val ltiReversalRequestInterProtocolConversion = LtiReversalRequestInterProtocolConversion()
    private val errorNotificationInterProtocolConversion = ErrorNotificationInterProtocolConversion()
    private val ltiPinPadInformationRequestInterProtocolConversion = LtiPinPadInformationRequestInterProtocolConversion()
    /**
     * Functions rather than fields because each needs the LtiConfiguration of the protocol being
     * built; buildProtocol calls each of them once per protocol.
     */
    private fun ltiPinPadInformationResponseInterProtocolConversion(ltiConfiguration: LtiConfiguration) = LtiPinPadInformationResponseInterProtocolConversion(ltiConfiguration)
    private fun ltiAbortCardEntryNotificationInterProtocolConversion(ltiConfiguration: LtiConfiguration) = LtiAbortCardEntryNotificationInterProtocolConversion(ltiConfiguration)
    private fun financialTransactionRequestInterProtocolConversion(ltiConfiguration: LtiConfiguration) = FinancialTransactionRequestInterProtocolConversion(ltiConfiguration)
    private fun financialTransactionResponseInterProtocolConversion(ltiConfiguration: LtiConfiguration) = FinancialTransactionResponseInterProtocolConversion(ltiConfiguration)
    private fun ltiReversalResponseInterProtocolConversion(ltiConfiguration: LtiConfiguration) =
        LtiReversalResponseInterProtocolConversion(
            ltiConfiguration
        )
    private val finalBalanceRequestInterProtocolConversion = FinalBalanceRequestInterProtocolConversion()
    /**
     * Reaches a protocol only through responseReconciliationTransformation, not through the
     * interProtocolConversions list.
     */
    private val reconciliationResponseInterProtocolConversion = ReconciliationResponseInterProtocolConversion()

    private val miSubmissionRequestInterProtocolConversion = MISubmissionRequestInterProtocolConversion()

    /**
     * Wraps a fresh configuration-dependent financial transaction response conversion together
     * with the shared printer notification conversion. That response conversion is not in the
     * interProtocolConversions list, so this transformation is the only way a protocol gets it.
     */
    private fun responseTransformation(ltiConfiguration: LtiConfiguration) = FinancialTransactionResponseTransformation(
        financialTransactionResponseInterProtocolConversion(ltiConfiguration),
        printerNotificationInterProtocolConversion
    )

    /**
     * Needs no configuration, yet still builds a new transformation on each call from three shared
     * conversions. The display conversion it holds is the same instance that buildProtocol also
     * lists directly.
     */
    private fun responseReconciliationTransformation() =
        LtiReconciliationResponseTransformation(reconciliationResponseInterProtocolConversion,
            printerNotificationReconciliationInterProtocolConversion, displayNotificationInterProtocolConversion)

    /**
     * One contract for every protocol, covering raw reading, raw writing and raw-to-domain
     * conversion; the reader and the domain converter share the parser above.
     */
    private val ltiConversionContract = LtiConversionContract(
        LtiRawReaderImpl(parser),
        LtiRawWriterImpl(),
        LtiRawDomainConverterImpl(converterSet, parser)
    )

    /**
     * Entry point required by ProtocolFactory; all assembly happens in buildProtocol, so each call
     * yields a separate LtiProtocol.
     */
    override fun createProtocol(protocolConfiguration: LtiConfiguration) =
        buildProtocol(protocolConfiguration)

    /**
     * Each call gives a new protocol that starts with no validators and its own
     * configuration-dependent conversions. The conversion contract and the configuration-free
     * conversions are the shared instances above.
     */
    private fun buildProtocol(configuration: LtiConfiguration): LtiProtocol =
        LtiProtocol(
            configuration = configuration,
            validators = emptyMap(),
            contract = ltiConversionContract,
            interProtocolConversions = listOf(
                siConfigRequestInterProtocolConversion,
                siConfigResponseInterProtocolConversion,
                activationRequestInterProtocolConversion,
                activationResponseInterProtocolConversion,
                financialTransactionRequestInterProtocolConversion(configuration),
                displayNotificationInterProtocolConversion,
                ltiReversalRequestInterProtocolConversion,
                ltiReversalResponseInterProtocolConversion(configuration),
                errorNotificationInterProtocolConversion,
                ltiPinPadInformationRequestInterProtocolConversion,
                ltiPinPadInformationResponseInterProtocolConversion(configuration),
                ltiAbortCardEntryNotificationInterProtocolConversion(configuration),
                finalBalanceRequestInterProtocolConversion,
                miSubmissionRequestInterProtocolConversion
            ),
            messageTransformations = listOf(
                responseTransformation(configuration), responseReconciliationTransformation()
            ),
            exceptionToMessage = ExceptionToResponseConverter.default<LtiProtocol>()
        )

    /**
     * Builds a new interface around the given sender and the eight shared request factories. The
     * arguments are positional, so their order must follow the LtiCommunicationInterfaceImpl
     * constructor, which puts the abort-card-entry factory before the PIN pad factory, unlike the
     * field order above.
     */
    override fun createCommunicationInterface(
        protocolConfiguration: LtiConfiguration,
        communicationSender: ClientMessageSendingProcessor
    ): LtiCommunicationInterface = LtiCommunicationInterfaceImpl(
        communicationSender,
        ltiSiConfigRequestFactory,
        ltiActivationRequestFactory,
        ltiFinancialTransactionRequestFactory,
        ltiReversalRequestFactory,
        ltiAbortCardEntryNotificationFactory,
        ltiPinPadInformationRequestFactory,
        ltiFinalBalanceRequestFactory,
        ltiMISubmissionRequestFactory
    )
}
