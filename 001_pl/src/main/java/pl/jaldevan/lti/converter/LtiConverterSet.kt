/*
 * Gathers the LTI message converters into one object that is both a ConvertersSet and a plain Set,
 * so callers can iterate the converters and ask which domain and raw classes are covered. Request
 * types and AbortCardEntryNotification are paired with LtiRequest. Response types and the printer,
 * display and error notifications are paired with LtiResponse, and the bypass message with Raw.
 * Set membership is delegated to a setOf built from the constructor parameters. That setOf keeps
 * one copy of equal converters, so passing the same instance for two parameters leaves fewer
 * entries.
 */
package pl.jaldevan.lti.converter

import kotlin.reflect.KClass

import pl.jaldevan.lti.BypassLtiMessage
import pl.jaldevan.lti.LtiMessage
import pl.jaldevan.lti.message.models.request.AbortCardEntryNotification
import pl.jaldevan.lti.message.models.request.ActivationRequest
import pl.jaldevan.lti.message.models.request.FinalBalanceRequest
import pl.jaldevan.lti.message.models.request.FinancialTrxRequest
import pl.jaldevan.lti.message.models.request.MISubmissionRequest
import pl.jaldevan.lti.message.models.request.PingRequest
import pl.jaldevan.lti.message.models.request.PinpadInformationRequest
import pl.jaldevan.lti.message.models.request.ReversalRequest
import pl.jaldevan.lti.message.models.request.SiConfigRequest
import pl.jaldevan.lti.message.models.response.ActivationResponse
import pl.jaldevan.lti.message.models.response.DisplayNotification
import pl.jaldevan.lti.message.models.response.ErrorNotification
import pl.jaldevan.lti.message.models.response.FinalBalanceResponse
import pl.jaldevan.lti.message.models.response.FinancialTrxResponse
import pl.jaldevan.lti.message.models.response.MISubmissionResponse
import pl.jaldevan.lti.message.models.response.PinpadInformationResponse
import pl.jaldevan.lti.message.models.response.PrinterNotification
import pl.jaldevan.lti.message.models.response.ReversalResponse
import pl.jaldevan.lti.message.models.response.SiConfigResponse
import pl.jaldevan.lti.message.shared.LtiRawMessageType
import pl.jaldevan.protocol.converter.Converter
import pl.jaldevan.protocol.shared.ConvertersSet

/**
 * The unchecked cast widens the delegate from Set<Converter<out LtiMessage, out
 * LtiRawMessageType>> to Set<Converter<LtiMessage, LtiRawMessageType>>, so members accept any
 * LtiMessage or raw type. Generic arguments are erased at runtime, so nothing checks that a
 * converter is handed only values of its own domainType or rawType. The annotation only silences
 * the warning from this cast.
 */
@Suppress("UNCHECKED_CAST")
class LtiConverterSet(
    ltiSiConfigRequestConverter: Converter<SiConfigRequest, LtiRawMessageType.LtiRequest>,
    ltiSiConfigResponseConverter: Converter<SiConfigResponse, LtiRawMessageType.LtiResponse>,
    ltiActivationRequestConverter: Converter<ActivationRequest, LtiRawMessageType.LtiRequest>,
    ltiActivationResponseConverter: Converter<ActivationResponse, LtiRawMessageType.LtiResponse>,
    ltiFinancialTransactionRequestConverter: Converter<FinancialTrxRequest, LtiRawMessageType.LtiRequest>,
    ltiFinancialTransactionResponseConverter: Converter<FinancialTrxResponse, LtiRawMessageType.LtiResponse>,
    ltiPrinterNotificationConverter: Converter<PrinterNotification, LtiRawMessageType.LtiResponse>,
    ltiDisplayNotificationConverter: Converter<DisplayNotification, LtiRawMessageType.LtiResponse>,
    ltiReversalRequestConverter: Converter<ReversalRequest, LtiRawMessageType.LtiRequest>,
    ltiReversalResponseConverter: Converter<ReversalResponse, LtiRawMessageType.LtiResponse>,
    ltiErrorNotificationConverter: Converter<ErrorNotification, LtiRawMessageType.LtiResponse>,
    ltiAbortCardEntryNotificationConverter: Converter<AbortCardEntryNotification, LtiRawMessageType.LtiRequest>,
    ltiPinPadInformationRequestConverter: Converter<PinpadInformationRequest, LtiRawMessageType.LtiRequest>,
    ltiPinPadInformationResponseConverter: Converter<PinpadInformationResponse, LtiRawMessageType.LtiResponse>,
    ltiFinalBalanceRequestConverter: Converter<FinalBalanceRequest, LtiRawMessageType.LtiRequest>,
    ltiFinalBalanceResponseConverter: Converter<FinalBalanceResponse, LtiRawMessageType.LtiResponse>,
    ltiMISubmissionRequestConverter: Converter<MISubmissionRequest, LtiRawMessageType.LtiRequest>,
    ltiMISubmissionResponseConverter: Converter<MISubmissionResponse, LtiRawMessageType.LtiResponse>,
    ltiPingRequestConverter: Converter<PingRequest, LtiRawMessageType.LtiRequest>,
    ltiBypassMessageConverter: Converter<BypassLtiMessage, LtiRawMessageType.Raw>,
) : ConvertersSet<LtiRawMessageType, LtiMessage>, Set<Converter<out LtiMessage, out LtiRawMessageType>> by setOf(
    ltiSiConfigRequestConverter,
    ltiSiConfigResponseConverter,
    ltiActivationRequestConverter,
    ltiActivationResponseConverter,
    ltiFinancialTransactionRequestConverter,
    ltiFinancialTransactionResponseConverter,
    ltiPrinterNotificationConverter,
    ltiDisplayNotificationConverter,
    ltiReversalRequestConverter,
    ltiReversalResponseConverter,
    ltiErrorNotificationConverter,
    ltiAbortCardEntryNotificationConverter,
    ltiPinPadInformationRequestConverter,
    ltiPinPadInformationResponseConverter,
    ltiFinalBalanceRequestConverter,
    ltiFinalBalanceResponseConverter,
    ltiMISubmissionRequestConverter,
    ltiMISubmissionResponseConverter,
    ltiPingRequestConverter,
    ltiBypassMessageConverter,
) as Set<Converter<LtiMessage, LtiRawMessageType>> {

    // Built from every converter's domainType; equal entries collapse. With the 20 converters
    // above, each declaring a different message class, this gives 20 types.
    override fun supportedDomainTypes(): Set<KClass<out LtiMessage>> = map { it.domainType }.toSet()
    // Many converters share a raw class, so the set is much smaller than the domain set. If each
    // converter reports the raw class named in its type, the 20 entries collapse to three:
    // LtiRequest, LtiResponse and Raw.
    override fun supportedRawTypes(): Set<KClass<out LtiRawMessageType>> = map { it.rawType }.toSet()
}
