/*
 * Gson model of one ticket: uid, operation and timestamp are required, while provider,
 * providerCode, amount and additionalData default to null when omitted.
 */
package pl.jaldevan.argentea.message.models

import com.google.gson.annotations.SerializedName

data class Ticket(
    @SerializedName("uid") val uid: String,
    @SerializedName("operation") val operation: OperationType,
    @SerializedName("provider") val provider: String? = null,
    @SerializedName("providerCode") val providerCode: String? = null,
    @SerializedName("amount") val amount: String? = null,
    @SerializedName("additionalData") val additionalData: String? = null,
    @SerializedName("timestamp") val timestamp: String
)
