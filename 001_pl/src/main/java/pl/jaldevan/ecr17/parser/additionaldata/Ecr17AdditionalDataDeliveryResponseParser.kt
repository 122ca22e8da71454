/*
 * Reads and writes the U-coded response that carries a length-prefixed block of additional data,
 * taking each U message whose two characters at offset 16 are not "62". The three-digit length at
 * offset 16 sets how many characters readAdditionalData takes from offset 19. writeMessage
 * zero-pads that length so the reader finds it in the same place.
 */
package pl.jaldevan.ecr17.parser.additionaldata

import pl.jaldevan.ecr17.message.response.Ecr17AdditionalDataDeliveryResponse
import pl.jaldevan.ecr17.message.shared.Ecr17MessageCode
import pl.jaldevan.ecr17.parser.Ecr17IndividualResponseMessageParser
import pl.jaldevan.ecr17.utils.ByteArrayBuilder
import pl.jaldevan.ecr17.utils.FillStart

class Ecr17AdditionalDataDeliveryResponseParser : Ecr17IndividualResponseMessageParser<Ecr17AdditionalDataDeliveryResponse> {

    override val expectedMessageCodes: List<Ecr17MessageCode.U>
        get() = listOf(Ecr17MessageCode.U)

    override fun isSupported(message: ByteArray): Boolean {
        return super.isSupported(message) && readIsoNumber(message) != "62"
    }

    /**
     * Reads only the first two digits of the three-digit length field, so "045" gives "04", and
     * lengths 620 to 629 are left to the request parser.
     */
    private fun readIsoNumber(message: ByteArray): String {
        return message.readString(ADDITIONAL_DATA_LENGTH_POSITION, ADDITIONAL_DATA_LENGTH_POSITION + 2)
    }

    override fun readSupportedMessageData(message: ByteArray): Ecr17AdditionalDataDeliveryResponse {
        return Ecr17AdditionalDataDeliveryResponse(
            readTerminalId(message),
            readAdditionalDataLength(message),
            readAdditionalData(message)
        )
    }

    private fun readAdditionalDataLength(message: ByteArray): String {
        return message.readString(ADDITIONAL_DATA_LENGTH_POSITION, ADDITIONAL_DATA_POSITION)
    }

    /**
     * toInt throws on a non-numeric length; a length of "012" reads 12 characters starting at
     * offset 19.
     */
    private fun readAdditionalData(message: ByteArray): String {
        return message.readString(
            ADDITIONAL_DATA_POSITION,
            ADDITIONAL_DATA_POSITION + readAdditionalDataLength(message).toInt()
        )
    }

    override fun writeMessage(message: Ecr17AdditionalDataDeliveryResponse): ByteArray {
        return ByteArrayBuilder().apply {
            appendBeginning(terminalId = message.terminalId, messageCode = message.messageCode)

            append('0'.code.toByte(), 6)
            // Left-pads the length with '0' to three bytes, so "12" becomes "012"; the ten
            // trailing zeros are not read back.
            append(3, message.additionalDataLength.toByteArray(Charsets.US_ASCII), FillStart('0'.code.toByte()))
            append(message.additionalDataContent.toByteArray(Charsets.US_ASCII))
            append('0'.code.toByte(), 10)
        }.build()
    }

    companion object {

        private const val ADDITIONAL_DATA_LENGTH_POSITION = Ecr17AdditionalDataDeliveryRequestParser.ISO_NUMBER_POSITION
        /**
         * The length field covers offsets 16 to 18 and the data starts at 19; offset 16 is shared
         * with the request's ISO number field.
         */
        private const val ADDITIONAL_DATA_POSITION = ADDITIONAL_DATA_LENGTH_POSITION + 3
    }
}
