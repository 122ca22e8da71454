package pl.jaldevan.nexo.retailerapi

import com.google.gson.annotations.SerializedName
import org.simpleframework.xml.Element
import org.simpleframework.xml.Root
import pl.jaldevan.nexo.retailerapi.admin.RTRAdminRequest
import pl.jaldevan.nexo.retailerapi.diagnosis.RTRDiagnosisRequest
import pl.jaldevan.nexo.retailerapi.intermediate.RTRDisplayRequest
import pl.jaldevan.nexo.retailerapi.notification.RTREventNotification

/**
 * Message envelope: the header and one body. Every body is optional; the sender sets one, and
 * ExtractRetailerMessageBody picks the first one set back out.
 */
@Root(name = "SaleToPOIRequest")
data class RTRSaleToPOIRequest(
    @param:Element(name = "MessageHeader", required = true)
    @field:Element(name = "MessageHeader", required = true)
    @SerializedName("MessageHeader")
    val messageHeader: RTRMessageHeader,

    @param:Element(name = "EventNotification", required = false)
    @field:Element(name = "EventNotification", required = false)
    @SerializedName("EventNotification")
    val notificationRequest: RTREventNotification? = null,

    @param:Element(name = "LoginRequest", required = false)
    @field:Element(name = "LoginRequest", required = false)
    @SerializedName("LoginRequest")
    val loginRequest: RTRLoginRequest? = null,

    @param:Element(name = "LogoutRequest", required = false)
    @field:Element(name = "LogoutRequest", required = false)
    @SerializedName("LogoutRequest")
    val logoutRequest: RTRLogoutRequest? = null,

    @param:Element(name = "PaymentRequest", required = false)
    @field:Element(name = "PaymentRequest", required = false)
    @SerializedName("PaymentRequest")
    val paymentRequest: RTRPaymentRequest? = null,

    @param:Element(name = "AbortRequest", required = false)
    @field:Element(name = "AbortRequest", required = false)
    @SerializedName("AbortRequest")
    val abortRequest: RTRAbortRequest? = null,

    @param:Element(name = "CardAcquisitionRequest", required = false)
    @field:Element(name = "CardAcquisitionRequest", required = false)
    @SerializedName("CardAcquisitionRequest")
    val cardAcquisitionRequest: RTRCardAcquisitionRequest? = null,

    @param:Element(name = "ReversalRequest", required = false)
    @field:Element(name = "ReversalRequest", required = false)
    @SerializedName("ReversalRequest")
    val reversalRequest: RTRReversalRequest? = null,

    @param:Element(name = "TransactionStatusRequest", required = false)
    @field:Element(name = "TransactionStatusRequest", required = false)
    @SerializedName("TransactionStatusRequest")
    val transactionStatusRequest: RTRTransactionStatusRequest? = null,

    @param:Element(name = "ReconciliationRequest", required = false)
    @field:Element(name = "ReconciliationRequest", required = false)
    @SerializedName("ReconciliationRequest")
    val reconciliationRequest: RTRReconciliationRequest? = null,

    @param:Element(name = "StoredValueRequest", required = false)
    @field:Element(name = "StoredValueRequest", required = false)
    @SerializedName("StoredValueRequest")
    val storedValueRequest: RTRStoredValueRequest? = null,

    @param:Element(name = "DisplayRequest", required = false)
    @field:Element(name = "DisplayRequest", required = false)
    @SerializedName("DisplayRequest")
    val displayRequest: RTRDisplayRequest? = null,

    @param:Element(name = "DiagnosisRequest", required = false)
    @field:Element(name = "DiagnosisRequest", required = false)
    @SerializedName("DiagnosisRequest")
    val diagnosisRequest: RTRDiagnosisRequest? = null,

    @param:Element(name = "AdminRequest", required = false)
    @field:Element(name = "AdminRequest", required = false)
    @SerializedName("AdminRequest")
    val adminRequest: RTRAdminRequest? = null,

    @param:Element(name = "BalanceInquiryRequest", required = false)
    @field:Element(name = "BalanceInquiryRequest", required = false)
    @SerializedName("BalanceInquiryRequest")
    val balanceInquiryRequest: RTRBalanceInquiryRequest? = null,

    @param:Element(name = "SecurityTrailer", required = false)
    @field:Element(name = "SecurityTrailer", required = false)
    @SerializedName("SecurityTrailer")
    val securityTrailer: RTRSecurityTrailer? = null
)
