/*
 * Converts close-connection requests, identified by the lowercase l message code, between raw
 * bytes and Ecr17CloseConnectionRequest. Only the terminal id is read back. Writing emits the
 * shared header, then an 'l' byte and ten '0' filler bytes.
 */
package pl.jaldevan.ecr17.parser.connection

import pl.jaldevan.ecr17.message.request.Ecr17CloseConnectionRequest
import pl.jaldevan.ecr17.message.shared.Ecr17MessageCode
import pl.jaldevan.ecr17.parser.Ecr17IndividualRequestMessageParser
import pl.jaldevan.ecr17.utils.ByteArrayBuilder

class Ecr17CloseConnectionRequestParser : Ecr17IndividualRequestMessageParser<Ecr17CloseConnectionRequest> {

    override val expectedMessageCodes: List<Ecr17MessageCode> get() = listOf(Ecr17MessageCode.L_LOWER)

    /**
     * Every byte after the terminal id is ignored, so the 'l' byte and the filler written below
     * are not checked when reading.
     */
    override fun readSupportedMessageData(message: ByteArray): Ecr17CloseConnectionRequest {
        val terminalId = readTerminalId(message)
        return Ecr17CloseConnectionRequest(terminalId)
    }

    override fun writeMessage(message: Ecr17CloseConnectionRequest): ByteArray {
        val builder = ByteArrayBuilder()
        builder.appendBeginning(
            message.terminalId,
            message.messageCode
        )
        builder.append('l'.code.toByte())
        builder.append(
            value = '0'.code.toByte(),
            times = 10
        )
        return builder.build()
    }
}
