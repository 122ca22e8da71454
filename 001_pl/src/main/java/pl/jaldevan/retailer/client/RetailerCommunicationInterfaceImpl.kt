/*
 * Sends retailer requests for a client. Each send method builds its message with the matching
 * factory and awaits messageProcessor.sendMessage; nothing is returned, so replies must arrive by
 * another path. Logout and abort build their own fixed arguments. bypassRawMessage skips the
 * factories entirely. switchMessageFormat sends nothing and only writes to the runtime storage
 * that RetailerProtocolFactory shares with the raw writer and converter.
 */
package pl.jaldevan.retailer.client

import pl.jaldevan.protocol.shared.ClientMessageSendingProcessor
import pl.jaldevan.retailer.BypassRetailerMessage
import pl.jaldevan.retailer.RetailerCommunicationInterface
import pl.jaldevan.retailer.factory.RetailerMessageArguments.AbortRequestMessageArguments
import pl.jaldevan.retailer.factory.RetailerMessageArguments.AdminRequestMessageArguments
import pl.jaldevan.retailer.factory.RetailerMessageArguments.BalanceInquiryRequestMessageArguments
import pl.jaldevan.retailer.factory.RetailerMessageArguments.CardAcquisitionMessageArguments
import pl.jaldevan.retailer.factory.RetailerMessageArguments.DiagnosisRequestMessageArguments
import pl.jaldevan.retailer.factory.RetailerMessageArguments.LoginRequestMessageArguments
import pl.jaldevan.retailer.factory.RetailerMessageArguments.LogoutRequestMessageArguments
import pl.jaldevan.retailer.factory.RetailerMessageArguments.PaymentRequestMessageArguments
import pl.jaldevan.retailer.factory.RetailerMessageArguments.ReconciliationRequestMessageArguments
import pl.jaldevan.retailer.factory.RetailerMessageArguments.ReversalRequestMessageArguments
import pl.jaldevan.retailer.factory.RetailerMessageArguments.StatusRequestMessageArguments
import pl.jaldevan.retailer.factory.abort.AbortRequestFactory
import pl.jaldevan.retailer.factory.admin.AdminRequestFactory
import pl.jaldevan.retailer.factory.balance.BalanceInquiryRequestFactory
import pl.jaldevan.retailer.factory.cardacquisition.CardAcquisitionMessageFactory
import pl.jaldevan.retailer.factory.diagnosis.DiagnosisRequestFactory
import pl.jaldevan.retailer.factory.login.LoginRequestFactory
import pl.jaldevan.retailer.factory.logout.LogoutRequestFactory
import pl.jaldevan.retailer.factory.payment.PaymentRequestFactory
import pl.jaldevan.retailer.factory.reconciliation.ReconciliationRequestFactory
import pl.jaldevan.retailer.factory.reversal.ReversalRequestFactory
import pl.jaldevan.retailer.factory.status.TransactionStatusRequestFactory
import pl.jaldevan.retailer.runtime.MessageFormat
import pl.jaldevan.retailer.runtime.RetailerProtocolRuntimeStorage

/**
 * The constructor is internal, so code outside this module cannot create the interface directly;
 * RetailerProtocolFactory builds it with a new set of factories.
 */
class RetailerCommunicationInterfaceImpl internal constructor(
        private val messageProcessor: ClientMessageSendingProcessor,
        private val loginRequestFactory: LoginRequestFactory,
        private val paymentRequestFactory: PaymentRequestFactory,
        private val logoutRequestFactory: LogoutRequestFactory,
        private val transactionStatusRequestFactory: TransactionStatusRequestFactory,
        private val adminRequestFactory: AdminRequestFactory,
        private val abortRequestFactory: AbortRequestFactory,
        private val reversalRequestFactory: ReversalRequestFactory,
        private val diagnosisRequestFactory: DiagnosisRequestFactory,
        private val balanceInquiryRequestFactory: BalanceInquiryRequestFactory,
        private val cardAcquisitionMessageFactory: CardAcquisitionMessageFactory,
        private val reconciliationRequestFactory: ReconciliationRequestFactory,
        private val runtimeStorage: RetailerProtocolRuntimeStorage
) : RetailerCommunicationInterface {
    /**
     * This only stores the format in the shared storage and does not rebuild messages already
     * created. Because the storage is shared, the change is seen by every object holding it.
     */
    override fun switchMessageFormat(messageFormat: MessageFormat) {
        runtimeStorage.format = messageFormat
    }

    /**
     * If the factory throws, sendMessage is never reached and nothing is sent. The same holds for
     * every factory-based send below.
     */
    override suspend fun sendLoginRequest(arguments: LoginRequestMessageArguments) {
        messageProcessor.sendMessage(loginRequestFactory.create(arguments))
    }

    override suspend fun sendPaymentRequest(arguments: PaymentRequestMessageArguments) {
        messageProcessor.sendMessage(paymentRequestFactory.create(arguments))
    }

    /**
     * Always sends isMaintenanceAllowed = false. A caller cannot allow maintenance through this
     * method.
     */
    override suspend fun sendLogoutRequest() {
        val logoutRequestMessage =
                logoutRequestFactory.create(
                        arguments =
                                LogoutRequestMessageArguments(
                                        isMaintenanceAllowed = false,
                                )
                )
        messageProcessor.sendMessage(logoutRequestMessage)
    }

    override suspend fun sendTransactionStatusRequest(arguments: StatusRequestMessageArguments) {
        messageProcessor.sendMessage(transactionStatusRequestFactory.create(arguments))
    }

    override suspend fun sendAdminRequest(arguments: AdminRequestMessageArguments) {
        messageProcessor.sendMessage(adminRequestFactory.create(arguments))
    }

    override suspend fun sendReconciliationRequest(
            arguments: ReconciliationRequestMessageArguments
    ) {
        messageProcessor.sendMessage(reconciliationRequestFactory.create(arguments))
    }

    /**
     * A test connection is sent as a diagnosis request built from the caller's arguments.
     */
    override suspend fun sendTestConnectionRequest(
            diagnosisRequestArguments: DiagnosisRequestMessageArguments
    ) {
        messageProcessor.sendMessage(diagnosisRequestFactory.create(diagnosisRequestArguments))
    }

    override suspend fun sendReversalRequest(arguments: ReversalRequestMessageArguments) {
        messageProcessor.sendMessage(reversalRequestFactory.create(arguments))
    }

    override suspend fun sendBalanceInquiryRequest(
            arguments: BalanceInquiryRequestMessageArguments
    ) {
        messageProcessor.sendMessage(balanceInquiryRequestFactory.create(arguments))
    }

    /**
     * The arguments use only their defaults, so a caller cannot shape the abort message;
     * AbortRequestFactory gets its other input from the configuration it was built with.
     */
    override suspend fun sendAbortRequest() {
        val arguments = AbortRequestMessageArguments()
        val abortRequest = abortRequestFactory.create(arguments)
        messageProcessor.sendMessage(abortRequest)
    }

    override suspend fun sendCardAcquisitionRequest(
            arguments: CardAcquisitionMessageArguments
    ) {
        messageProcessor.sendMessage(cardAcquisitionMessageFactory.create(arguments))
    }

    /**
     * The string is wrapped in BypassRetailerMessage as given, without any factory building or
     * checking it first.
     */
    override suspend fun bypassRawMessage(rawMessage: String) {
        messageProcessor.sendMessage(
                BypassRetailerMessage(unknownRawMessage = rawMessage)
        )
    }
}
