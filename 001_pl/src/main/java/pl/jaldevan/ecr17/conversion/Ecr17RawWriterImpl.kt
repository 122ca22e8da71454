/*
 * Turns a typed ECR17 message back into a byte frame. The first parser whose writeMessage returns
 * non-null supplies the content, which is then wrapped with STX, ETX and an LRC byte. Raw input is
 * returned unchanged, with no framing added.
 */
package pl.jaldevan.ecr17.conversion

import pl.jaldevan.ecr17.conversion.contract.Ecr17RawWriter
import pl.jaldevan.ecr17.message.ascii.AsciiSymbolsTable
import pl.jaldevan.ecr17.message.shared.Ecr17RawMessageType
import pl.jaldevan.ecr17.parser.Ecr17IndividualMessageParser
import pl.jaldevan.ecr17.utils.ByteArrayBuilder
import pl.jaldevan.ecr17.utils.LRCCalculator

internal class Ecr17RawWriterImpl(
    private val parsers: List<Ecr17IndividualMessageParser>
) : Ecr17RawWriter {

    override fun write(rawType: Ecr17RawMessageType): Ecr17RawMessageType.Raw {

        when (rawType) {
            is Ecr17RawMessageType.Ecr17RawRequest -> {
                // Parsers are tried in list order, and the return inside the lambda leaves write
                // at once, so later parsers never see a message that is already claimed.
                parsers.forEach { parser ->
                    parser.writeMessage(rawType.data)?.let { message ->
                        return Ecr17RawMessageType.Raw(cover(message))
                    }
                }
            }
            is Ecr17RawMessageType.Ecr17RawResponse -> {
                parsers.forEach { parser ->
                    parser.writeMessage(rawType.data)?.let { message ->
                        return Ecr17RawMessageType.Raw(cover(message))
                    }
                }
            }
            is Ecr17RawMessageType.Raw -> return rawType
        }

        // Reached only when every parser returned null for a request or response.
        throw IllegalArgumentException("There is no found individual parser!")
    }

    // Wraps the content in STX (0x02) / ETX (0x03) and appends the LRC
    private fun cover(value: ByteArray): ByteArray {
        return ByteArrayBuilder()
            .apply {
                append(AsciiSymbolsTable.START_OF_TEXT)
                append(value)
                append(AsciiSymbolsTable.END_OF_TEXT)
            }
            .build()
            .let { fullRawMessage ->
                ByteArrayBuilder()
                    .apply {
                        append(fullRawMessage)
                        // The LRC covers STX, content and ETX together, the same bytes the reader
                        // checks before the last one.
                        append(LRCCalculator.calculate(fullRawMessage))
                    }
                    .build()
            }
    }
}
