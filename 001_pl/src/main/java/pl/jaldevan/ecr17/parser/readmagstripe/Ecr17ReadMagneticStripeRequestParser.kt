/*
 * Converts read-magnetic-stripe requests with message code B between bytes and request objects.
 * isSupported accepts a message only when the inherited check passes and the response parser finds
 * no response signature, so a code-B response is not taken for a request. Reading yields the
 * terminal id and a 17-character read-type flag string starting at offset 16. Writing emits the
 * beginning, then the flag between two fixed byte pairs.
 */
package pl.jaldevan.ecr17.parser.readmagstripe

import pl.jaldevan.ecr17.message.request.Ecr17ReadMagneticStripeCardRequest
import pl.jaldevan.ecr17.message.shared.Ecr17MessageCode
import pl.jaldevan.ecr17.parser.Ecr17IndividualRequestMessageParser
import pl.jaldevan.ecr17.utils.ByteArrayBuilder

class Ecr17ReadMagneticStripeRequestParser : Ecr17IndividualRequestMessageParser<Ecr17ReadMagneticStripeCardRequest> {
    override val expectedMessageCodes: List<Ecr17MessageCode.B>
        get() = listOf(Ecr17MessageCode.B)

    override fun isSupported(message: ByteArray): Boolean {
        return super.isSupported(message) && !hasResponseSignature(message)
    }

    @Suppress("TooGenericExceptionCaught")
    private fun hasResponseSignature(message: ByteArray): Boolean {
        // Any exception from the signature check, such as on a short or malformed message, counts
        // as no signature, and support then rests on the inherited check alone.
        return try {
            Ecr17ReadMagneticStripeResponseParser.hasSignature(message)
        } catch (e: Throwable) {
            false
        }
    }

    override fun readSupportedMessageData(message: ByteArray): Ecr17ReadMagneticStripeCardRequest {
        return Ecr17ReadMagneticStripeCardRequest(
            terminalId = readTerminalId(message),
            readTypeFlag = readFlagType(message)
        )
    }

    override fun writeMessage(message: Ecr17ReadMagneticStripeCardRequest): ByteArray {
        return ByteArrayBuilder().apply {
            appendBeginning(
                terminalId = message.terminalId,
                messageCode = message.messageCode
            )
            append(0x30, 0x06)
            append(message.readTypeFlag.toByteArray(Charsets.US_ASCII))
            append(0x30, 0x28)
        }.build()
    }

    private fun readFlagType(message: ByteArray): String {
        return message.readString(
            READ_FLAG_TYPE_POSITION,
            17
        )
    }

    companion object {
        const val READ_FLAG_TYPE_POSITION = 16
    }
}
