/*
 * Sends outgoing LTI messages for client code. Most methods turn a typed argument object into a
 * message through the matching injected factory, then hand that message to the shared
 * ClientMessageSendingProcessor. Ping and bypass messages are built directly, with no factory. One
 * method does not send anything: it serializes a ping response into a raw UTF-8 string and returns
 * it to the caller.
 */
package pl.jaldevan.lti.client

import java.io.UnsupportedEncodingException
import pl.jaldevan.lti.BypassLtiMessage
import pl.jaldevan.lti.LtiCommunicationInterface
import pl.jaldevan.lti.factory.LtiMessageArguments
import pl.jaldevan.lti.factory.request.LtiAbortCardEntryNotificationFactory
import pl.jaldevan.lti.factory.request.LtiActivationRequestFactory
import pl.jaldevan.lti.factory.request.LtiFinalBalanceRequestFactory
import pl.jaldevan.lti.factory.request.LtiFinancialTransactionRequestFactory
import pl.jaldevan.lti.factory.request.LtiMISubmissionRequestFactory
import pl.jaldevan.lti.factory.request.LtiPinPadInformationRequestFactory
import pl.jaldevan.lti.factory.request.LtiReversalRequestFactory
import pl.jaldevan.lti.factory.request.LtiSiConfigRequestFactory
import pl.jaldevan.lti.message.models.request.PingRequest
import pl.jaldevan.lti.message.models.response.PingResponse
import pl.jaldevan.lti.message.shared.LtiRawMessageType
import pl.jaldevan.lti.parser.LtiPersistentProvider
import pl.jaldevan.protocol.shared.ClientMessageSendingProcessor

class LtiCommunicationInterfaceImpl(
    private val messageProcessor: ClientMessageSendingProcessor,
    private val siConfigRequestFactory: LtiSiConfigRequestFactory,
    private val activationRequestFactory: LtiActivationRequestFactory,
    private val financialTransactionRequestFactory: LtiFinancialTransactionRequestFactory,
    private val reversalRequestFactory: LtiReversalRequestFactory,
    private val abortCardEntryNotificationFactory: LtiAbortCardEntryNotificationFactory,
    private val pinPadInformationRequestFactory: LtiPinPadInformationRequestFactory,
    private val finalBalanceRequestFactory: LtiFinalBalanceRequestFactory,
    private val mISubmissionRequestFactory: LtiMISubmissionRequestFactory,
) : LtiCommunicationInterface {
    /**
     * Each instance owns its own persister, and only createPingResponse uses it.
     */
    private val persister = LtiPersistentProvider()

    /**
     * The factory runs before sendMessage. If building the message throws, nothing reaches the
     * processor, and the exception goes to the caller. Every factory-based method below works the
     * same way.
     */
    override suspend fun sendFinancialTransactionRequest(args: LtiMessageArguments.FinancialTransactionRequestMessageArguments) {
        messageProcessor.sendMessage(financialTransactionRequestFactory.create(args))
    }

    override suspend fun sendActivationRequest(args: LtiMessageArguments.ActivationRequestMessageArguments) {
        messageProcessor.sendMessage(activationRequestFactory.create(args))
    }

    override suspend fun sendSiConfigRequest(args: LtiMessageArguments.SiConfigRequestMessageArguments) {
        messageProcessor.sendMessage(siConfigRequestFactory.create(args))
    }

    /**
     * PingRequest takes no arguments, so it is built inline rather than through a factory.
     */
    override suspend fun sendPingRequest() {
        messageProcessor.sendMessage(PingRequest())
    }

    override suspend fun sendReversalMessageRequest(args: LtiMessageArguments.ReversalRequestMessageArguments) {
        messageProcessor.sendMessage(reversalRequestFactory.create(args))
    }

    /**
     * Named as a request, but it uses the abort-card-entry notification factory. Whatever that
     * factory returns is what gets sent.
     */
    override suspend fun sendAbortCardEntryNotificationRequest(args: LtiMessageArguments.AbortCardEntryNotificationMessageArguments) {
        messageProcessor.sendMessage(abortCardEntryNotificationFactory.create(args))
    }

    override suspend fun sendPinPadInformationRequest(args: LtiMessageArguments.PinPadInformationRequestMessageArguments) {
        messageProcessor.sendMessage(pinPadInformationRequestFactory.create(args))
    }

    override suspend fun sendFinalBalanceRequest(args: LtiMessageArguments.FinalBalanceRequestMessageArguments) {
        messageProcessor.sendMessage(finalBalanceRequestFactory.create(args))
    }

    override suspend fun sendMISubmissionRequest(args: LtiMessageArguments.MISubmissionRequestMessageArguments) {
        messageProcessor.sendMessage(mISubmissionRequestFactory.create(args))
    }

    /**
     * The caller's string is wrapped unchanged in BypassLtiMessage. Unlike the other messages, no
     * factory builds or checks it.
     */
    override suspend fun sendBypassLtiMessage(message: String) {
        messageProcessor.sendMessage(BypassLtiMessage(message))
    }

    /**
     * The persister's output is decoded with a charset name. That overload of toString declares
     * UnsupportedEncodingException, and this annotation makes the exception visible to Java
     * callers. The method is not suspend and only returns the raw message, so the caller decides
     * whether and when to send it.
     */
    @Throws(UnsupportedEncodingException::class)
    override fun createPingResponse(): LtiRawMessageType.Raw {
        return LtiRawMessageType.Raw(persister.write(PingResponse()).toString("UTF-8"))
    }
}
