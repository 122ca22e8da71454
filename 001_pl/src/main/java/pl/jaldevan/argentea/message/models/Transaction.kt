package pl.jaldevan.argentea.message.models

import com.google.gson.annotations.SerializedName

data class Transaction(
    @SerializedName("uid") val uid: String,
    @SerializedName("operation") val operation: OperationType,
    @SerializedName("status") val status: Status,
    @SerializedName("provider") val provider: String?,
    @SerializedName("providerCode") val providerCode: String?,
    @SerializedName("message") val message: String,
    @SerializedName("vouchersDetails") val vouchersDetails: String?,
    @SerializedName("receipt") val receipt: String?,
    @SerializedName("timestamp") val timestamp: String,

    @SerializedName("bin") val bin: String?,
    @SerializedName("terminalId") val terminalId: String?,
    @SerializedName("actionCode") val actionCode: String?,
    @SerializedName("stan") val stan: String?,
    @SerializedName("onlineId") val onlineId: String?,
    @SerializedName("cardPan") val cardPan: String?,
    @SerializedName("cardContext") val cardContext: CardContext?,
    @SerializedName("cardScanMode") val cardScanMode: CardScanMode?,
    @SerializedName("cardIssuer") val cardIssuer: String?,
    @SerializedName("acquirer") val acquirer: String?,
    @SerializedName("amount") val amount: String?,
    @SerializedName("additionalData") val additionalData: String?,
    @SerializedName("abi") val abi: String?,
    @SerializedName("authorizationCode") val authorizationCode: String?,
    @SerializedName("preauthorizationCode") val preauthorizationCode: String?,
    @SerializedName("cardNumber") val cardNumber: String?,
    @SerializedName("cardholderVerificationMethod") val cardholderVerificationMethod: CardholderVerificationMethod?,
    @SerializedName("approvalType") val approvalType: ApprovalType?,
    @SerializedName("signature") val signature: String?
)
