/*
 * Converts the terminal's status reply (message code S_LOWER) between raw bytes and
 * Ecr17PosStatusResponse. Reading takes the terminal id, then the date-time and status from fixed
 * offsets, then every remaining byte as release text. Writing emits the shared beginning, ten '0'
 * bytes, and the three text fields as US-ASCII, in the order the reader expects.
 */
package pl.jaldevan.ecr17.parser.status

import pl.jaldevan.ecr17.message.response.Ecr17PosStatusResponse
import pl.jaldevan.ecr17.message.shared.Ecr17MessageCode
import pl.jaldevan.ecr17.parser.Ecr17IndividualResponseMessageParser
import pl.jaldevan.ecr17.utils.ByteArrayBuilder

class Ecr17PosStatusResponseParser : Ecr17IndividualResponseMessageParser<Ecr17PosStatusResponse> {

    override val expectedMessageCodes = listOf(Ecr17MessageCode.S_LOWER)
    override val expectedMinimalMessageLength = 11

    /**
     * Each field is read by its own absolute offset, so the order of these arguments has no effect
     * on the result.
     */
    override fun readSupportedMessageData(message: ByteArray): Ecr17PosStatusResponse {
        return Ecr17PosStatusResponse(
            terminalId = readTerminalId(message),
            terminalDateTime = readTerminalDateTime(message),
            terminalStatus = readTerminalStatus(message),
            terminalReleases = readTerminalReleases(message)
        )
    }

    private fun readTerminalDateTime(message: ByteArray): String {
        return message.readString(TERMINAL_DATE_TIME_POSITION, TERMINAL_DATE_TIME_POSITION + TERMINAL_DATE_TIME_LENGTH)
    }

    private fun readTerminalStatus(message: ByteArray): String {
        return message.readString(TERMINAL_STATUS_POSITION, TERMINAL_STATUS_POSITION + TERMINAL_STATUS_LENGTH)
    }

    private fun readTerminalReleases(message: ByteArray): String {
        // Releases have no fixed length and take all bytes to the end, so writeMessage must append
        // them last.
        return message.readStringTillEnd(TERMINAL_RELEASES_POSITION)
    }

    override fun writeMessage(message: Ecr17PosStatusResponse): ByteArray {
        val resultMessage = ByteArrayBuilder()

        resultMessage.appendBeginning(message.terminalId, message.messageCode)

        // ten ASCII '0' bytes of padding before the terminal date and time
        resultMessage.append('0'.code.toByte(), 10)
        // Nothing here checks length, so a date-time that is not exactly 10 characters shifts the
        // status and release offsets the reader uses.
        resultMessage.append(message.terminalDateTime.toByteArray(Charsets.US_ASCII))
        resultMessage.append(message.terminalStatus.toByteArray(Charsets.US_ASCII))
        resultMessage.append(message.terminalReleases.toByteArray(Charsets.US_ASCII))

        return resultMessage.build()
    }

    companion object {
        private const val TERMINAL_DATE_TIME_POSITION = 20
        private const val TERMINAL_DATE_TIME_LENGTH = 10

        /**
         * Offsets chain from the date-time: the status sits at 20 + 10 = 30, and the releases
         * start at 30 + 1 = 31.
         */
        private const val TERMINAL_STATUS_POSITION = TERMINAL_DATE_TIME_POSITION + TERMINAL_DATE_TIME_LENGTH
        private const val TERMINAL_STATUS_LENGTH = 1

        private const val TERMINAL_RELEASES_POSITION = TERMINAL_STATUS_POSITION + TERMINAL_STATUS_LENGTH
    }
}
