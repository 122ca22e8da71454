/*
 * Gson model of a response: one ticket UID plus the list of transactions it covers.
 */
package pl.jaldevan.argentea.message.models

import com.google.gson.annotations.SerializedName

data class ArgenteaResponse(
    @SerializedName("ticketUId") val ticketUId: String,
    @SerializedName("transactions") val transactions: List<Transaction>
)
