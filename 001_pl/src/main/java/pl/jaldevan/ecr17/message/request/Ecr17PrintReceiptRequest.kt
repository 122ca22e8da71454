/*
 * Builds a receipt print request where only terminal id and content are required, since
 * terminatingReceipt defaults to false and style to null.
 */
package pl.jaldevan.ecr17.message.request

import pl.jaldevan.ecr17.Ecr17Request
import pl.jaldevan.ecr17.message.shared.Ecr17MessageCode

data class Ecr17PrintReceiptRequest(
    val terminalId: String,
    val receiptContent: String,
    val terminatingReceipt: Boolean = false,
    val style: ReceiptStyle? = null
) : Ecr17Request {
    override val messageCode: Ecr17MessageCode = Ecr17MessageCode.S

    /**
     * A plain class with reference equality, so two requests with equal style bytes still compare
     * unequal.
     */
    class ReceiptStyle(
        vararg bytes: Byte,
    ) {
        val values: ByteArray = bytes
    }
}
