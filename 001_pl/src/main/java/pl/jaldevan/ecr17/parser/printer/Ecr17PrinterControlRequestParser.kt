/*
 * Converts printer control requests with message code E between bytes and request objects. Reading
 * takes the terminal id from the shared helper and wraps the single byte at offset 10 as a printer
 * toggle. Writing emits the standard beginning for the terminal id and message code, followed by
 * that toggle byte.
 */
package pl.jaldevan.ecr17.parser.printer

import pl.jaldevan.ecr17.message.request.Ecr17PrinterControlRequest
import pl.jaldevan.ecr17.message.shared.Ecr17MessageCode
import pl.jaldevan.ecr17.message.shared.Ecr17PrinterToggle
import pl.jaldevan.ecr17.parser.Ecr17IndividualRequestMessageParser
import pl.jaldevan.ecr17.utils.ByteArrayBuilder

class Ecr17PrinterControlRequestParser : Ecr17IndividualRequestMessageParser<Ecr17PrinterControlRequest> {
    override fun readSupportedMessageData(message: ByteArray): Ecr17PrinterControlRequest {
        return Ecr17PrinterControlRequest(
            terminalId = readTerminalId(message),
            printerToggle = Ecr17PrinterToggle(
                message[POSITION_TOGGLE]
            ),
        )
    }

    override fun writeMessage(message: Ecr17PrinterControlRequest): ByteArray {
        val builder = ByteArrayBuilder()
        builder.appendBeginning(
            terminalId = message.terminalId,
            messageCode = message.messageCode,
        )
        builder.append(message.printerToggle.value)
        return builder.build()
    }

    companion object {
        /**
         * This must match where writeMessage puts the toggle, which is directly after the
         * beginning written by appendBeginning.
         */
        private const val POSITION_TOGGLE = 10
    }

    override val expectedMessageCodes: List<Ecr17MessageCode.E>
        get() = listOf(Ecr17MessageCode.E)
    override val expectedMaximalMessageLength: Int
        get() = 14
}
