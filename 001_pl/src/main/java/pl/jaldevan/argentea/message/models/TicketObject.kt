/*
 * Gson wrapper that nests a single Ticket under the "ticket" key.
 */
package pl.jaldevan.argentea.message.models

import com.google.gson.annotations.SerializedName

data class TicketObject(
    @SerializedName("ticket") val ticket: Ticket
)
