package pl.jaldevan.argentea.message.request.vaucher

import java.math.BigDecimal

import pl.jaldevan.argentea.ArgenteaRequest
import pl.jaldevan.argentea.factory.util.ArgenteaTimeFormatter
import pl.jaldevan.argentea.message.models.OperationType
import pl.jaldevan.argentea.message.models.Ticket
import pl.jaldevan.argentea.message.models.TicketObject

data class ArgenteaVoucherRequest(val uid: String, val amount: BigDecimal, val additionalInfo: String) : ArgenteaRequest {
    /**
     * Vouchers go out with the PAYMENT operation type. The amount drops its decimal point, so
     * 12.50 becomes "1250".
     */
    fun toTicket(): TicketObject {
        return TicketObject(
            Ticket(
                uid = uid,
                operationType = OperationType.PAYMENT,
                amount = amount.toPlainString().replace(".", ""),
                additionalData = additionalInfo,
                createTime = ArgenteaTimeFormatter.provideCurrentTime()!!
            )
        )
    }
    companion object {
        /**
         * A missing amount becomes zero and missing additional data becomes empty. The amount is
         * parsed without restoring a decimal point.
         */
        fun fromTicket(ticket: TicketObject) =
            ArgenteaVoucherRequest(
                uid = ticket.ticket.uid,
                amount = ticket.ticket.amount?.toBigDecimal() ?: BigDecimal.ZERO,
                additionalInfo = ticket.ticket.additionalData ?: ""
            )
    }
}
