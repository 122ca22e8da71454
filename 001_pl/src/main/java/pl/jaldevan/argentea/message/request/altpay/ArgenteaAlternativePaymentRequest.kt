package pl.jaldevan.argentea.message.request.altpay

import java.math.BigDecimal

import pl.jaldevan.argentea.ArgenteaRequest
import pl.jaldevan.argentea.factory.util.ArgenteaTimeFormatter
import pl.jaldevan.argentea.message.models.OperationType
import pl.jaldevan.argentea.message.models.Ticket
import pl.jaldevan.argentea.message.models.TicketObject

class ArgenteaAlternativePaymentRequest(val uid: String, val amount: BigDecimal, val additionalInfo: String,
                                        val provider:String, val providerCode: String) : ArgenteaRequest {
    /**
     * Same ticket as a plain payment, plus provider and providerCode. The amount loses its decimal
     * point, so 12.50 becomes "1250".
     */
    fun toTicket(): TicketObject {
        return TicketObject(
            Ticket(
                uid = uid,
                operationType = OperationType.PAYMENT,
                amount = amount.toPlainString().replace(".", ""),
                additionalData = additionalInfo,
                createTime = ArgenteaTimeFormatter.provideCurrentTime()!!,
                provider= provider,
                providerCode= providerCode
            )
        )
    }

    companion object {
        /**
         * A missing amount falls back to zero, and missing additional data, provider or
         * providerCode fall back to empty strings. A non-numeric amount throws
         * NumberFormatException.
         */
        fun fromTicket(ticket: TicketObject) =
            ArgenteaAlternativePaymentRequest(
                uid = ticket.ticket.uid,
                amount = ticket.ticket.amount?.toBigDecimal() ?: BigDecimal.ZERO,
                additionalInfo = ticket.ticket.additionalData ?: "",
                provider= ticket.ticket.provider ?: "",
                providerCode= ticket.ticket.providerCode ?: ""
            )


    }
}
