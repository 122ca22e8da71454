/*
 * Bridges a typed request parser to the generic message parser, wrapping parsed requests and
 * casting messages back to the request type for writing.
 */
package pl.jaldevan.ecr17.parser

import pl.jaldevan.ecr17.Ecr17Message
import pl.jaldevan.ecr17.Ecr17Request
import pl.jaldevan.ecr17.message.shared.Ecr17RawMessageType

interface Ecr17IndividualRequestMessageParser<T : Ecr17Request> : Ecr17IndividualMessageParser {

    override fun readMessage(message: ByteArray): Ecr17RawMessageType.Ecr17RawRequest? = if (isSupported(message)) {
        Ecr17RawMessageType.Ecr17RawRequest(readSupportedMessageData(message))
    } else null
    fun readSupportedMessageData(message: ByteArray): T

    /**
     * Any failure, including a message of the wrong request type, yields null instead of throwing.
     */
    override fun writeMessage(message: Ecr17Message): ByteArray? = runCatching {
        @Suppress("UNCHECKED_CAST")
        writeMessage(message as T)
    }.getOrNull()
    fun writeMessage(message: T) : ByteArray
}
