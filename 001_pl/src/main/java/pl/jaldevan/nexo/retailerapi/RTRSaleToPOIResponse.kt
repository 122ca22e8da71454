package pl.jaldevan.nexo.retailerapi

import com.google.gson.annotations.SerializedName
import org.simpleframework.xml.Element
import org.simpleframework.xml.Root
import pl.jaldevan.nexo.retailerapi.admin.RTRAdminResponse
import pl.jaldevan.nexo.retailerapi.diagnosis.RTRDiagnosisResponse
import pl.jaldevan.nexo.retailerapi.intermediate.RTRDisplayResponse
import pl.jaldevan.nexo.retailerapi.notification.RTREventNotification

/**
 * Message envelope: the header and one body. Every body is optional; the sender sets one, and
 * ExtractRetailerMessageBody picks the first one set back out.
 */
@Root(name = "SaleToPOIResponse")
data class RTRSaleToPOIResponse(
    @param:Element(name = "MessageHeader", required = true)
    @field:Element(name = "MessageHeader", required = true)
    @SerializedName("MessageHeader")
    val messageHeader: RTRMessageHeader,

    @param:Element(name = "LoginResponse", required = false)
    @field:Element(name = "LoginResponse", required = false)
    @SerializedName("LoginResponse")
    val loginResponse: RTRLoginResponse? = null,

    @param:Element(name = "PaymentResponse", required = false)
    @field:Element(name = "PaymentResponse", required = false)
    @SerializedName("PaymentResponse")
    val paymentResponse: RTRPaymentResponse? = null,

    @param:Element(name = "CardAcquisitionResponse", required = false)
    @field:Element(name = "CardAcquisitionResponse", required = false)
    @SerializedName("CardAcquisitionResponse")
    val cardAcquisitionResponse: RTRCardAcquisitionResponse? = null,

    @param:Element(name = "ReversalResponse", required = false)
    @field:Element(name = "ReversalResponse", required = false)
    @SerializedName("ReversalResponse")
    val reversalResponse: RTRReversalResponse? = null,

    @param:Element(name = "TransactionStatusResponse", required = false)
    @field:Element(name = "TransactionStatusResponse", required = false)
    @SerializedName("TransactionStatusResponse")
    val transactionStatusResponse: RTRTransactionStatusResponse? = null,

    @param:Element(name = "ReconciliationResponse", required = false)
    @field:Element(name = "ReconciliationResponse", required = false)
    @SerializedName("ReconciliationResponse")
    val reconciliationResponse: RTRReconciliationResponse? = null,

    @param:Element(name = "LogoutResponse", required = false)
    @field:Element(name = "LogoutResponse", required = false)
    @SerializedName("LogoutResponse")
    val logoutResponse: RTRLogoutResponse? = null,

    @param:Element(name = "EventNotification", required = false)
    @field:Element(name = "EventNotification", required = false)
    @SerializedName("EventNotification")
    val notificationResponse: RTREventNotification? = null,

    @param:Element(name = "DisplayResponse", required = false)
    @field:Element(name = "DisplayResponse", required = false)
    @SerializedName("DisplayResponse")
    val displayResponse: RTRDisplayResponse? = null,

    @param:Element(name = "StoredValueResponse", required = false)
    @field:Element(name = "StoredValueResponse", required = false)
    @SerializedName("StoredValueResponse")
    val storedValueResponse: RTRStoredValueResponse? = null,

    @param:Element(name = "DiagnosisResponse", required = false)
    @field:Element(name = "DiagnosisResponse", required = false)
    @SerializedName("DiagnosisResponse")
    val diagnosisResponse: RTRDiagnosisResponse? = null,

    @param:Element(name = "AdminResponse", required = false)
    @field:Element(name = "AdminResponse", required = false)
    @SerializedName("AdminResponse")
    val adminResponse: RTRAdminResponse? = null,

    @param:Element(name = "BalanceInquiryResponse", required = false)
    @field:Element(name = "BalanceInquiryResponse", required = false)
    @SerializedName("BalanceInquiryResponse")
    val balanceInquiryResponse: RTRBalanceInquiryResponse? = null,

    @param:Element(name = "SecurityTrailer", required = false)
    @field:Element(name = "SecurityTrailer", required = false)
    @SerializedName("SecurityTrailer")
    val securityTrailer: RTRSecurityTrailer? = null
)
