package pl.jaldevan.argentea.message.request

import java.math.BigDecimal
import java.math.RoundingMode

import pl.jaldevan.argentea.ArgenteaRequest
import pl.jaldevan.argentea.factory.util.ArgenteaTimeFormatter
import pl.jaldevan.argentea.message.models.OperationType
import pl.jaldevan.argentea.message.models.Ticket
import pl.jaldevan.argentea.message.models.TicketObject

data class ArgenteaPaymentRequest(val uid: String, val amount: BigDecimal, val additionalInfo: String) :
    ArgenteaRequest {
    /**
     * The amount is set to two decimals and the point is dropped, so 12.5 is sent as "1250". Throws
     * NullPointerException if no current time is provided.
     */
    fun toTicket(): TicketObject {
        return TicketObject(
            Ticket(
                uid = uid,
                operation = OperationType.PAYMENT,
                amount = amount.setScale(2, RoundingMode.HALF_UP).toPlainString().replace(".", ""),
                additionalData = additionalInfo,
                timestamp = ArgenteaTimeFormatter.provideCurrentTime()!!
            )
        )
    }

    companion object {
        /**
         * A missing amount becomes zero and missing additional data becomes empty. The amount is
         * read with two implied decimals, so "1250" gives 12.50.
         */
        fun fromTicket(ticket: TicketObject) =
            ArgenteaPaymentRequest(
                uid = ticket.ticket.uid,
                amount = ticket.ticket.amount?.toBigDecimal()?.movePointLeft(2) ?: BigDecimal.ZERO,
                additionalInfo = ticket.ticket.additionalData ?: ""
            )


    }
}
