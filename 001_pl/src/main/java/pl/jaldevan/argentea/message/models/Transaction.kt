/*
 * Models one transaction record that Gson maps to and from JSON, each property bound to the key
 * named in its SerializedName annotation. Operation, status and the card and approval fields use
 * the package's own enum or class types; every other value, amount included, is kept as a string.
 */
package pl.jaldevan.argentea.message.models

import com.google.gson.annotations.SerializedName

/**
 * Kotlin callers must pass the eight properties without defaults, including the nullable provider,
 * providerCode and receipt; the rest default to null. Being a data class, equality, hashCode and
 * copy cover all properties, so two records differing only in signature are unequal.
 */
data class Transaction(
    @SerializedName("uid") val uid: String,
    @SerializedName("operation") val operation: OperationType,
    @SerializedName("status") val status: Status,
    @SerializedName("provider") val provider: String?,
    @SerializedName("providerCode") val providerCode: String?,
    @SerializedName("message") val message: String,
    @SerializedName("vouchersDetails") val vouchersDetails: String? = null,
    @SerializedName("receipt") val receipt: String?,
    @SerializedName("timestamp") val timestamp: String,

    @SerializedName("bin") val bin: String? = null,
    @SerializedName("terminalId") val terminalId: String? = null,
    @SerializedName("actionCode") val actionCode: String? = null,
    @SerializedName("stan") val stan: String? = null,
    @SerializedName("onlineId") val onlineId: String? = null,
    @SerializedName("cardPan") val cardPan: String? = null,
    @SerializedName("cardContext") val cardContext: CardContext? = null,
    @SerializedName("cardScanMode") val cardScanMode: CardScanMode? = null,
    @SerializedName("cardIssuer") val cardIssuer: String? = null,
    @SerializedName("acquirer") val acquirer: String? = null,
    @SerializedName("amount") val amount: String? = null,
    @SerializedName("additionalData") val additionalData: String? = null,
    @SerializedName("abi") val abi: String? = null,
    @SerializedName("authorizationCode") val authorizationCode: String? = null,
    @SerializedName("preauthorizationCode") val preauthorizationCode: String? = null,
    @SerializedName("cardNumber") val cardNumber: String? = null,
    @SerializedName("cardholderVerificationMethod") val cardholderVerificationMethod: CardholderVerificationMethod? = null,
    @SerializedName("approvalType") val approvalType: ApprovalType? = null,
    @SerializedName("signature") val signature: String? = null
)
