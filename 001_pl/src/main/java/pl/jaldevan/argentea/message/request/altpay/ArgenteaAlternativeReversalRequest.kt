/*
 * Maps a reversal that carries only a uid to a REVERSAL ticket stamped with the current time, and
 * back.
 */
package pl.jaldevan.argentea.message.request.altpay

import pl.jaldevan.argentea.ArgenteaRequest
import pl.jaldevan.argentea.factory.util.ArgenteaTimeFormatter
import pl.jaldevan.argentea.message.models.OperationType
import pl.jaldevan.argentea.message.models.Ticket
import pl.jaldevan.argentea.message.models.TicketObject

data class ArgenteaAlternativeReversalRequest(val uid: String) : ArgenteaRequest {
    fun toTicket(): TicketObject {
        // No amount or additional data is set. The !! throws if no current time is provided.
        return TicketObject(
            Ticket(
                uid = uid,
                operation = OperationType.REVERSAL,
                timestamp = ArgenteaTimeFormatter.provideCurrentTime()!!

            )
        )
    }

    companion object {
        /**
         * Only the uid is read, and the ticket's timestamp is ignored.
         */
        fun fromTicket(ticket: TicketObject) =
            ArgenteaAlternativeReversalRequest(
                uid = ticket.ticket.uid,
            )


    }
}
