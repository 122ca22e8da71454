/*
 * Declares the suspend entry points a client application uses to send retailer requests, most of
 * them taking a typed arguments object from the retailer message factory. Abort and logout need no
 * arguments, and login has a default argument. Raw bypass sending throws NotImplementedError
 * unless an implementation overrides it. Message format switching is the only member that is not
 * suspend.
 */
package pl.jaldevan.retailer

import pl.jaldevan.protocol.CommunicationInterface
import pl.jaldevan.retailer.factory.RetailerMessageArguments.AdminRequestMessageArguments
import pl.jaldevan.retailer.factory.RetailerMessageArguments.BalanceInquiryRequestMessageArguments
import pl.jaldevan.retailer.factory.RetailerMessageArguments.CardAcquisitionMessageArguments
import pl.jaldevan.retailer.factory.RetailerMessageArguments.DiagnosisRequestMessageArguments
import pl.jaldevan.retailer.factory.RetailerMessageArguments.LoginRequestMessageArguments
import pl.jaldevan.retailer.factory.RetailerMessageArguments.PaymentRequestMessageArguments
import pl.jaldevan.retailer.factory.RetailerMessageArguments.ReconciliationRequestMessageArguments
import pl.jaldevan.retailer.factory.RetailerMessageArguments.ReversalRequestMessageArguments
import pl.jaldevan.retailer.factory.RetailerMessageArguments.StatusRequestMessageArguments
import pl.jaldevan.retailer.runtime.MessageFormat

/**
 * Client application communicates with protocol library using this interface.
 */
interface RetailerCommunicationInterface : CommunicationInterface {

    /**
     * Provide already created and encoded message to library for sending.
     *
     * @param rawMessage Raw message in String format.
     */
    @Throws(NotImplementedError::class)
    suspend fun bypassRawMessage(rawMessage: String): Unit =
        throw NotImplementedError()

    /**
     * Takes no arguments, so the whole abort request is built by the implementation.
     */
    suspend fun sendAbortRequest()

    suspend fun sendAdminRequest(arguments: AdminRequestMessageArguments)

    /**
     * The default instance lets callers log in without building any arguments.
     */
    suspend fun sendLoginRequest(arguments: LoginRequestMessageArguments = LoginRequestMessageArguments())

    suspend fun sendBalanceInquiryRequest(arguments: BalanceInquiryRequestMessageArguments)

    suspend fun sendCardAcquisitionRequest(arguments: CardAcquisitionMessageArguments)

    suspend fun sendLogoutRequest()

    suspend fun sendPaymentRequest(arguments: PaymentRequestMessageArguments)

    suspend fun sendReconciliationRequest(arguments: ReconciliationRequestMessageArguments)

    suspend fun sendReversalRequest(arguments: ReversalRequestMessageArguments)

    /**
     * Named-argument callers must use diagnosisRequestArguments, which differs from the other
     * methods' parameter name.
     */
    suspend fun sendTestConnectionRequest(diagnosisRequestArguments: DiagnosisRequestMessageArguments)

    suspend fun sendTransactionStatusRequest(arguments: StatusRequestMessageArguments)

    /**
     * Not suspend, so code outside a coroutine can call it.
     */
    fun switchMessageFormat(messageFormat: MessageFormat)

}
