package pl.jaldevan.argentea.message.request.vaucher

import java.math.BigDecimal
import java.math.RoundingMode

import pl.jaldevan.argentea.ArgenteaRequest
import pl.jaldevan.argentea.factory.util.ArgenteaTimeFormatter
import pl.jaldevan.argentea.message.models.OperationType
import pl.jaldevan.argentea.message.models.Ticket
import pl.jaldevan.argentea.message.models.TicketObject

data class ArgenteaVoucherRequest(val uid: String, val amount: BigDecimal, val additionalInfo: String) : ArgenteaRequest {
    /**
     * Vouchers go out with the PAYMENT operation type. The amount is set to two decimals and drops
     * its point, so 12.5 becomes "1250".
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
         * parsed with its two decimal places restored.
         */
        fun fromTicket(ticket: TicketObject) =
            ArgenteaVoucherRequest(
                uid = ticket.ticket.uid,
                amount = ticket.ticket.amount?.toBigDecimal()?.movePointLeft(2) ?: BigDecimal.ZERO,
                additionalInfo = ticket.ticket.additionalData ?: ""
            )
    }
}
