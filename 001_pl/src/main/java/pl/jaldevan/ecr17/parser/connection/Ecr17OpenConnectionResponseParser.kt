/*
 * Parses and builds the open-connection response. It carries code L like the request and is
 * accepted only when the request signature is absent. Reading takes the terminal ID and a two-byte
 * result at bytes 20..21. Writing surrounds the result with '0' padding so the output matches
 * those read positions.
 */
package pl.jaldevan.ecr17.parser.connection

import pl.jaldevan.ecr17.message.response.Ecr17OpenConnectionResponse
import pl.jaldevan.ecr17.message.shared.Ecr17MessageCode
import pl.jaldevan.ecr17.message.shared.Ecr17OpenConnectionResult
import pl.jaldevan.ecr17.parser.Ecr17IndividualResponseMessageParser
import pl.jaldevan.ecr17.utils.ByteArrayBuilder

class Ecr17OpenConnectionResponseParser : Ecr17IndividualResponseMessageParser<Ecr17OpenConnectionResponse> {

    override val expectedMessageCodes = listOf(Ecr17MessageCode.L)

    /**
     * Reuses the request parser's signature test. A message that passes the base check is
     * therefore taken here only when that test fails.
     */
    override fun isSupported(message: ByteArray): Boolean =
        super.isSupported(message)
                && !Ecr17OpenConnectionRequestParser.hasSignature(message)

    override fun readSupportedMessageData(message: ByteArray): Ecr17OpenConnectionResponse {
        return Ecr17OpenConnectionResponse(
            terminalId = readTerminalId(message),
            result = message.readResult()
        )
    }

    private fun ByteArray.readResult() = Ecr17OpenConnectionResult(this.copyOfRange(RESULT_POSITION, RESULT_POSITION + RESULT_LENGTH))

    override fun writeMessage(message: Ecr17OpenConnectionResponse): ByteArray {
        val builder = ByteArrayBuilder()
        builder.appendBeginning(terminalId = message.terminalId, messageCode = message.messageCode)
        // Both signatures end in a byte other than '0', so this zero run keeps a written response
        // from matching hasSignature.
        builder.append('0'.code.toByte(), times = 10)
        builder.append(message.result.value)
        // Twelve trailing '0' bytes pad the message after the result.
        builder.append('0'.code.toByte(), times = 12)
        return builder.build()
    }

    companion object {
        private const val RESULT_POSITION = 20
        private const val RESULT_LENGTH = 2
    }
}
