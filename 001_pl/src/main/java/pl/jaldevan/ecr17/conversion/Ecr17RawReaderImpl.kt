/*
 * Checks an incoming ECR17 frame and turns its content into a typed message. The frame must start
 * with STX, hold ETX in the second-to-last byte and end with a matching LRC. The bytes between
 * them are then offered to each parser in list order. Any failure returns the whole frame as Raw
 * instead of throwing.
 */
package pl.jaldevan.ecr17.conversion

import pl.jaldevan.ecr17.conversion.contract.Ecr17RawReader
import pl.jaldevan.ecr17.exceptions.LRCDoesNotMatchException
import pl.jaldevan.ecr17.message.ascii.AsciiSymbolsTable
import pl.jaldevan.ecr17.message.shared.Ecr17RawMessageType
import pl.jaldevan.ecr17.parser.Ecr17IndividualMessageParser
import pl.jaldevan.ecr17.utils.LRCCalculator

internal class Ecr17RawReaderImpl(
    private val parsers: List<Ecr17IndividualMessageParser>
) : Ecr17RawReader {

    override fun parse(rawType: Ecr17RawMessageType.Raw): Ecr17RawMessageType {
        return readMessage(rawType.data)
    }

    private fun readMessage(message: ByteArray): Ecr17RawMessageType {
        try {
            throwIfHasNotStartOrEndBytes(message)
            throwIfLRCNotMatch(message)
            return parseMessage(getMessageContentBytes(message))
        } catch (e: Throwable) {
            e.printStackTrace()
            return Ecr17RawMessageType.Raw(message)
        }
    }

    // Frame layout: STX (0x02), content, ETX (0x03), LRC
    private fun throwIfHasNotStartOrEndBytes(message: ByteArray) {
        require(message.first() == AsciiSymbolsTable.START_OF_TEXT && message[message.lastIndex - 1] == AsciiSymbolsTable.END_OF_TEXT)
    }

    private fun throwIfLRCNotMatch(fullRawMessage: ByteArray) {

        val messageWithoutLRC = fullRawMessage.copyOfRange(
            fromIndex = 0,
            toIndex = fullRawMessage.lastIndex
        )

        val rawMessageLRC = fullRawMessage.last()

        if (LRCCalculator.calculate(messageWithoutLRC) != rawMessageLRC)
            throw LRCDoesNotMatchException()
    }

    /**
     * toIndex is exclusive, so the leading STX and the trailing ETX and LRC are dropped; for a
     * 6-byte frame this copies indices 1 to 3.
     */
    private fun getMessageContentBytes(fullRawMessage: ByteArray): ByteArray {
        return fullRawMessage.copyOfRange(
            fromIndex = 1,
            toIndex = fullRawMessage.size - 2
        )
    }

    private fun parseMessage(messageContent: ByteArray): Ecr17RawMessageType {
        for (parser in parsers) {
            parser.readMessage(messageContent)?.let { message -> return message }
        }

        // When no parser claims the content, the Raw result holds only the content without STX,
        // ETX and LRC, unlike the error path in readMessage, which returns the full frame.
        return Ecr17RawMessageType.Raw(messageContent)
    }
}
