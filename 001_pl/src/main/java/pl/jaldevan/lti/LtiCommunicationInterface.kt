/*
 * Declares the suspending operations a client uses to send LTI messages. Eight of them take typed
 * arguments from LtiMessageArguments, one for each request factory the protocol factory hands to
 * the implementation. The ping and bypass sends take no such arguments.
 */
package pl.jaldevan.lti

import java.io.UnsupportedEncodingException

import pl.jaldevan.lti.factory.LtiMessageArguments
import pl.jaldevan.lti.message.shared.LtiRawMessageType
import pl.jaldevan.protocol.CommunicationInterface

interface LtiCommunicationInterface : CommunicationInterface {

    suspend fun sendSiConfigRequest(args: LtiMessageArguments.SiConfigRequestMessageArguments)
    suspend fun sendActivationRequest(args: LtiMessageArguments.ActivationRequestMessageArguments)
    suspend fun sendFinancialTransactionRequest(args: LtiMessageArguments.FinancialTransactionRequestMessageArguments)
    suspend fun sendReversalMessageRequest(args: LtiMessageArguments.ReversalRequestMessageArguments)
    suspend fun sendAbortCardEntryNotificationRequest(args: LtiMessageArguments.AbortCardEntryNotificationMessageArguments)

    suspend fun sendPinPadInformationRequest(args: LtiMessageArguments.PinPadInformationRequestMessageArguments)
    suspend fun sendFinalBalanceRequest(args: LtiMessageArguments.FinalBalanceRequestMessageArguments)
    suspend fun sendMISubmissionRequest(args: LtiMessageArguments.MISubmissionRequestMessageArguments)

    suspend fun sendPingRequest()

    @Throws(UnsupportedEncodingException::class)
    fun createPingResponse(): LtiRawMessageType.Raw

    suspend fun sendBypassLtiMessage(message: String)
}
