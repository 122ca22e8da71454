/*
 * Holds the terminal ID and printer toggle that make up a printer control request, as an immutable
 * value.
 */
package pl.jaldevan.ecr17.message.request

import pl.jaldevan.ecr17.Ecr17Request
import pl.jaldevan.ecr17.message.shared.Ecr17MessageCode
import pl.jaldevan.ecr17.message.shared.Ecr17PrinterToggle

/**
 * Printer control request, sent with message code E.
 */
data class Ecr17PrinterControlRequest(
    val terminalId: String,
    val printerToggle: Ecr17PrinterToggle,
) : Ecr17Request {
    /**
     * Declared in the class body, so the generated equals, hashCode, copy and toString leave it
     * out, and every instance reports E.
     */
    override val messageCode: Ecr17MessageCode = Ecr17MessageCode.E
}
