/*
 * Converts a voucher reversal, identified by its uid and free-text additional data, into a
 * REVERSAL ticket stamped with the current time, and rebuilds it from a ticket.
 */
package pl.jaldevan.argentea.message.request.vaucher

import pl.jaldevan.argentea.ArgenteaRequest
import pl.jaldevan.argentea.factory.util.ArgenteaTimeFormatter
import pl.jaldevan.argentea.message.models.OperationType
import pl.jaldevan.argentea.message.models.Ticket
import pl.jaldevan.argentea.message.models.TicketObject

data class ArgenteaVoucherReversalRequest(val uid: String, val additionalInfo: String) : ArgenteaRequest {
    fun toTicket(): TicketObject {
        // No amount is sent. The !! throws NullPointerException if no current time is provided.
        return TicketObject(
            Ticket(
                uid = uid,
                operation = OperationType.REVERSAL,
                additionalData = additionalInfo,
                timestamp = ArgenteaTimeFormatter.provideCurrentTime()!!

            )
        )
    }
    companion object {
        /**
         * Missing additional data becomes an empty string. The timestamp is not read, so a round
         * trip keeps only uid and additionalInfo.
         */
        fun fromTicket(ticket: TicketObject) =
            ArgenteaVoucherReversalRequest(
                uid = ticket.ticket.uid,
                additionalInfo = ticket.ticket.additionalData ?: ""
            )
    }
}
