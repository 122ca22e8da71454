/*
 * Converts an alternative payment into a TicketObject and back, adding provider and providerCode
 * to the plain payment fields. toTicket turns the amount into minor units and reads the timestamp
 * only when it is called, so the timestamp is never stored on the request. fromTicket reverses the
 * amount conversion and drops the ticket's timestamp. For example, 12.345 rounds HALF_UP to 12.35,
 * goes out as "1235" and comes back as 12.35.
 */
package pl.jaldevan.argentea.message.request.altpay

import java.math.BigDecimal
import java.math.RoundingMode

import pl.jaldevan.argentea.ArgenteaRequest
import pl.jaldevan.argentea.factory.util.ArgenteaTimeFormatter
import pl.jaldevan.argentea.message.models.OperationType
import pl.jaldevan.argentea.message.models.Ticket
import pl.jaldevan.argentea.message.models.TicketObject

/**
 * Unlike the sibling requests, this is a plain class, so two instances with equal fields are still
 * not equal.
 */
class ArgenteaAlternativePaymentRequest(val uid: String, val amount: BigDecimal, val additionalInfo: String,
                                        val provider:String, val providerCode: String) : ArgenteaRequest {
    /**
     * Same ticket as a plain payment, plus provider and providerCode. The amount is set to two
     * decimals and loses its point, so 12.5 becomes "1250".
     */
    fun toTicket(): TicketObject {
        // The !! throws NullPointerException if provideCurrentTime returns null.
        return TicketObject(
            Ticket(
                uid = uid,
                operation = OperationType.PAYMENT,
                amount = amount.setScale(2, RoundingMode.HALF_UP).toPlainString().replace(".", ""),
                additionalData = additionalInfo,
                timestamp = ArgenteaTimeFormatter.provideCurrentTime()!!,
                provider= provider,
                providerCode= providerCode
            )
        )
    }

    companion object {
        /**
         * A missing amount becomes zero, and missing additional data, provider or providerCode
         * become empty strings. "1250" is read back as 12.50.
         */
        fun fromTicket(ticket: TicketObject) =
            ArgenteaAlternativePaymentRequest(
                uid = ticket.ticket.uid,
                amount = ticket.ticket.amount?.toBigDecimal()?.movePointLeft(2) ?: BigDecimal.ZERO,
                additionalInfo = ticket.ticket.additionalData ?: "",
                provider= ticket.ticket.provider ?: "",
                providerCode= ticket.ticket.providerCode ?: ""
            )


    }
}
