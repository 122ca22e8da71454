/*
 * Names sample message resources by classpath path, the key AssetProvider.provideSampleMessage
 * loads as text. Paths are resolved from the classpath root through
 * ClassLoader.getResourceAsStream, so they take no leading slash; a moved or renamed file is only
 * noticed when loaded, as an error naming the path. Each entry holds just its path, grouped by
 * folder (request, response, json, messages), and the extension gives the format.
 */
package pl.jaldevan.protocol.test

enum class AssetSampleMessage(val fileName: String) {
    /**
     * General request samples, each an XML file under request/ named in CamelCase after its
     * constant with a Sample suffix.
     */
    ABORT_REQUEST("request/AbortRequestSample.xml"),
    PAYMENT_REQUEST("request/PaymentRequestSample.xml"),
    TRANSACTION_STATUS_REQUEST("request/TransactionStatusRequestSample.xml"),
    LOGIN_REQUEST("request/LoginRequestSample.xml"),
    REFUND_REQUEST("request/RefundRequestSample.xml"),
    LOGOUT_REQUEST("request/LogoutRequestSample.xml"),
    REVERSAL_REQUEST("request/ReversalRequestSample.xml"),
    UPDATE_REQUEST("request/UpdateRequestSample.xml"),
    ACTIVATION_REQUEST("request/ActivationRequestSample.xml"),
    CONNECTION_TEST_REQUEST("request/ConnectionTestRequestSample.xml"),
    DIAGNOSIS_REQUEST("request/DiagnosisRequestSample.xml"),
    DISPLAY_REQUEST("request/DisplayRequestSample.xml"),
    /**
     * XML responses, apart from the reconciliation sample, which is JSON.
     */
    DIAGNOSIS_RESPONSE("response/DiagnosisResponseSample.xml"),
    REVERSAL_RESPONSE("response/ReversalResponseSample.xml"),
    RECONCILIATION_RESPONSE("response/ReconciliationResponseSample.json"),
    RETAILER_ADMIN_RESPONSE("response/RetailerAdminResponse.xml"),
    /**
     * JSON samples kept in the json/ folder rather than request/ or response/; LOGIN_REQUEST_JSON
     * is the JSON counterpart of LOGIN_REQUEST.
     */
    GIFT_CARD_REQUEST("json/GiftCardRequestSample.json"),
    GIFT_CARD_RESPONSE("json/GiftCardResponseSample.json"),
    PARTIAL_APPROVED_PREAUTH_RESPONSE("json/RetailerPreauthPartialApprovalResponse.json"),
    LOGIN_REQUEST_JSON("json/LoginRequestSample.json"),
    RETAILER_ACQUISITION_PAYMENT_REQUEST("request/RetailerAcquisitionPaymentRequest.xml"),
    /**
     * CRF samples come as XML request and response pairs in matching folders.
     */
    CRF_LOYALTY_RETAILER_REQUEST("request/CRFLoyatlyBalanceInquiryRequest.xml"),
    CRF_LOYALTY_RETAILER_RESPONSE("response/CRFLoyaltyBalanceInquiryResponse.xml"),
    CRF_PASS_BALANCE_INQUIRY_REQUEST("request/PassCardBalanceInquiryRequest.xml"),
    CRF_PASS_BALANCE_INQUIRY_RESPONSE("response/PassCardBalanceInquiryResponse.xml"),
    CRF_PASS_PAYMENT_REQUEST("request/PassCardPaymentRequest.xml"),
    CRF_PASS_PAYMENT_RESPONSE("response/PassCardPaymentResponse.xml"),
    CRF_PURE_PAYMENT_REQUEST("request/PurePaymentRetailerRequest.xml"),
    CRF_PURE_PAYMENT_RESPONSE("response/PurePaymentRetailerResponse.xml"),
    /**
     * Nepting payment and reversal samples, as XML request and response pairs.
     */
    NEPTING_PAYMENT_REQUEST("request/NeptingPaymentRequestSample.xml"),
    NEPTING_PAYMENT_RESPONSE("response/NeptingPaymentResponseSample.xml"),
    NEPTING_REVERSAL_REQUEST("request/NeptingReversalRequestSample.xml"),
    NEPTING_REVERSAL_RESPONSE("response/NeptingReveralResponseSample.xml"),
    /**
     * In the Argentea group, RETAILER_-prefixed entries point to XML files and the others to JSON
     * files, each under request/ or response/ according to its suffix.
     */
    RETAILER_ARGENTEA_VOUCHER_PAYMENT_REQUEST("request/ArgenteaVoucherPaymentRequest.xml"),
    RETAILER_ARGENTEA_VOUCHER_PAYMENT_RESPONSE("response/RetailerArgenteaPaymentResponse.xml"),
    ARGENTEA_ALTERNATIVE_PAYMENT_PAYMENT_REQUEST("request/ArgenteaAlternativePaymentRequest.json"),
    ARGENTEA_VOUCHER_PAYMENT_RESPONSE("response/ArgenteaVoucherPaymentResponse.json"),
    RETAILER_ARGENTEA_VOUCHER_REVERSAL_REQUEST("request/ArgenteaReversalVoucherRequest.xml"),
    RETAILER_ARGENTEA_VOUCHER_REVERSAL_RESPONSE("response/RetailerArgenteaReversalResponse.xml"),
    ARGENTEA_ALTERNATIVE_PAYMENT_REVERSAL_REQUEST("request/ArgenteaAlternativeReversalRequest.json"),
    ARGENTEA_VOUCHER_REVERSAL_RESPONSE("response/ArgenteaVoucherReversalResponse.json"),
    RETAILER_ARGENTEA_ALTERNATIVE_PAYMENT_PAYMENT_REQUEST("request/ArgenteaAlternativePaymentPaymentRequest.xml"),
    RETAILER_ARGENTEA_ALTERNATIVE_PAYMENT_PAYMENT_RESPONSE("response/RetailerArgenteaAlternativePaymentResponse.xml"),
    ARGENTEA_VOUCHER_PAYMENT_REQUEST("request/ArgenteaVoucherRequest.json"),
    ARGENTEA_ALTERNATIVE_PAYMENT_PAYMENT_RESPONSE("response/ArgenteaAlternativePaymentPaymentResponse.json"),
    RETAILER_ARGENTEA_ALTERNATIVE_PAYMENT_REVERSAL_REQUEST("request/ArgenteaAlternativePaymentReversalRequest.xml"),
    RETAILER_ARGENTEA_ALTERNATIVE_PAYMENT_REVERSAL_RESPONSE("response/RetailerArgenteaAlternativeReversalResponse.xml"),
    ARGENTEA_VOUCHER_REVERSAL_REQUEST("request/ArgenteaVoucherReversalRequest.json"),
    ARGENTEA_ALTERNATIVE_PAYMENT_REVERSAL_RESPONSE("response/ArgenteaAlternativePaymentReversalResponse.json"),
    /**
     * LTI request and notification samples, all XML under request/.
     */
    LTI_ABORT_CARD_ENTRY_NOTIFICATION("request/LtiAbortCardEntryNotificationSample.xml"),
    LIT_ACTIVATION_REQUEST("request/LtiActivationRequestSample.xml"),
    LTI_FINANCIAL_TRANSACTION_REQUEST("request/LtiFinancialTransactionRequestSample.xml"),
    LTI_PIN_PAD_INFORMATION_REQUEST("request/LtiPinPadInformationRequestSample.xml"),
    LTI_REVERSAL_REQUEST("request/LtiReversalRequestSample.xml"),
    LTI_SI_CONFIG_REQUEST("request/LtiSiConfigRequestSample.xml"),
    LTI_FINAL_BALANCE_REQUEST("request/LtiFinalBalanceRequestSample.xml"),
    LTI_MISUBMISSION_REQUEST("request/LtiMISubmissionRequestSample.xml"),
    /**
     * Reconciliation response samples stored as JSON.
     */
    FINAL_BALANCE_RECONCILIATION_RESPONSE("response/FinalBalanceReconciliationResponseSample.json"),
    MISUBMISSION_RECONCILIATION_RESPONSE("response/MISubmissionReconciliationResponseSample.json"),
    RECONCILIATION_EXTENSION_RESPONSE("response/ReconciliationExtensionResponseSample.json"),
    LTI_ERROR_NOTIFICATION("request/LtiErrorNotificationSample.xml"),
    /**
     * XML response samples for update, activation and retailer payment.
     */
    UPDATE_RESPONSE("response/UpdateResponseSample.xml"),
    ACTIVATION_RESPONSE("response/ActivationResponseSample.xml"),
    RETAILER_PAYMENT_RESPONSE("response/RetailerPaymentResponse.xml"),
    /**
     * Retailer event notification, an XML file under request/.
     */
    RETAILER_EVENT_NOTIFICATION("request/RetailerEventNotification.xml"),
    LTI_FINAL_BALANCE_RESPONSE("request/LtiFinalBalanceResponseSample.xml"),
    /**
     * ECR17 samples use the .raw extension under messages/ and are read as text like every other
     * entry.
     */
    ECR17_TILL_CLOSURE_RAW("messages/till_closure_message.raw"),
    ECR17_TERMINAL_TOTALS_RAW("messages/terminal_totals_message.raw"),
}
