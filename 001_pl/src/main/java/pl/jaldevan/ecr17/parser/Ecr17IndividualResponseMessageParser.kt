/*
 * Defines the response side of a message parser: readMessage screens raw bytes with isSupported
 * and wraps the decoded T in a raw response, while writeMessage turns a general message back into
 * bytes.
 */
package pl.jaldevan.ecr17.parser

import pl.jaldevan.ecr17.Ecr17Message
import pl.jaldevan.ecr17.Ecr17Response
import pl.jaldevan.ecr17.message.shared.Ecr17RawMessageType

interface Ecr17IndividualResponseMessageParser<T : Ecr17Response> : Ecr17IndividualMessageParser {

    override fun readMessage(message: ByteArray): Ecr17RawMessageType.Ecr17RawResponse? {
        if (!isSupported(message)) {
            return null
        }
        return Ecr17RawMessageType.Ecr17RawResponse(readSupportedMessageData(message))
    }

    /**
     * Reached from readMessage only after isSupported has returned true for the same bytes.
     */
    fun readSupportedMessageData(message: ByteArray): T

    // Returns null when the message is not of this parser's type or cannot be written
    @Suppress("UNCHECKED_CAST")
    override fun writeMessage(message: Ecr17Message): ByteArray? = runCatching { writeMessage(message as T) }.getOrNull()

    fun writeMessage(message: T): ByteArray
}
