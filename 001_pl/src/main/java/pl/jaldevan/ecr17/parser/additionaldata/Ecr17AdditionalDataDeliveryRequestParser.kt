/*
 * Reads and writes the U-coded request that carries additional data; it is told apart from the
 * matching response by the two characters at offset 16 being "62". Reading takes fixed-width
 * fields at offsets built up in the companion object, then takes the variable content up to a 0x01
 * byte. writeMessage emits the same layout, so its filler bytes must stay in step with those
 * offsets.
 */
package pl.jaldevan.ecr17.parser.additionaldata

import pl.jaldevan.ecr17.message.request.Ecr17AdditionalDataDeliveryRequest
import pl.jaldevan.ecr17.message.shared.Ecr17MessageCode
import pl.jaldevan.ecr17.parser.Ecr17IndividualRequestMessageParser
import pl.jaldevan.ecr17.utils.ByteArrayBuilder
import pl.jaldevan.ecr17.utils.FillEnd

class Ecr17AdditionalDataDeliveryRequestParser : Ecr17IndividualRequestMessageParser<Ecr17AdditionalDataDeliveryRequest> {

    override val expectedMessageCodes: List<Ecr17MessageCode.U>
        get() = listOf(Ecr17MessageCode.U)

    override fun isSupported(message: ByteArray): Boolean {
        // This parser and the response parser both accept code U, so this "62" test, mirrored by
        // the response's != "62", decides which one claims a message.
        return super.isSupported(message) && readIsoNumber(message) == "62"
    }

    override fun readSupportedMessageData(message: ByteArray): Ecr17AdditionalDataDeliveryRequest {
        return Ecr17AdditionalDataDeliveryRequest(
            readTerminalId(message),
            readIsoNumber(message),
            readTagNumber(message),
            readExclusiveTag(message),
            readExclusiveTagContent(message)
        )
    }

    private fun readIsoNumber(message: ByteArray): String {
        return message.readString(ISO_NUMBER_POSITION, ISO_NUMBER_POSITION + ISO_NUMBER_LENGTH)
    }

    private fun readTagNumber(message: ByteArray): String {
        return message.readString(TAG_NUMBER_POSITION, TAG_NUMBER_POSITION + TAG_NUMBER_LENGTH)
    }

    private fun readExclusiveTag(message: ByteArray): String {
        return message.readString(
            EXCLUSIVE_TAG_POSITION,
            EXCLUSIVE_TAG_POSITION + EXCLUSIVE_TAG_LENGTH
        )
    }

    // The content runs up to the 0x01 terminator, or to the end of the message if there is none.
    private fun readExclusiveTagContent(message: ByteArray): String {
        return message.readString(
            EXCLUSIVE_TAG_CONTENT_POSITION,
            message.findPositionOf(1.toByte())
                ?: message.size
        )
    }

    /**
     * Scans from index 0 and returns the first match, so the content ends at the first 0x01
     * anywhere in the message, header included; null when there is none.
     */
    private fun ByteArray.findPositionOf(b: Byte): Int? {
        forEachIndexed { index, byte ->
            if (byte == b) {
                return index
            }
        }
        return null
    }

    override fun writeMessage(message: Ecr17AdditionalDataDeliveryRequest): ByteArray {
        return ByteArrayBuilder().apply {
            appendBeginning(terminalId = message.terminalId, messageCode = message.messageCode)

            // These six filler bytes are never read back by readSupportedMessageData.
            append('0'.code.toByte(), 6)
            // Written unpadded, so isoNumber must be exactly two ASCII characters, and
            // exclusiveTag exactly four, or every later field drifts from the offsets the reader
            // uses.
            append(message.isoNumber.toByteArray(Charsets.US_ASCII))
            // Space-padded at the end to eight bytes, matching TAG_NUMBER_LENGTH.
            append(TAG_NUMBER_LENGTH, message.tagNumber.toByteArray(Charsets.US_ASCII), FillEnd(' '.code.toByte()))
            // Fills the single byte skipped by the +1 in EXCLUSIVE_TAG_POSITION; the five zeros
            // below match the +5 in EXCLUSIVE_TAG_CONTENT_POSITION.
            append('0'.code.toByte())
            append(message.exclusiveTag.toByteArray(Charsets.US_ASCII))
            append('0'.code.toByte(), 5)
            append(message.exclusiveTagContent.toByteArray(Charsets.US_ASCII))
            // Terminator that readExclusiveTagContent stops at, so the content itself must hold no
            // 0x01 byte.
            append(1.toByte())
        }.build()
    }

    companion object {

        const val ISO_NUMBER_POSITION = 16
        const val ISO_NUMBER_LENGTH = 2

        private const val TAG_NUMBER_POSITION = ISO_NUMBER_POSITION + ISO_NUMBER_LENGTH
        private const val TAG_NUMBER_LENGTH = 8

        /**
         * Worked offsets: the tag number starts at 18, the exclusive tag at 27 (18 + 8 + 1) and
         * the content at 36 (27 + 4 + 5).
         */
        private const val EXCLUSIVE_TAG_POSITION = TAG_NUMBER_POSITION + TAG_NUMBER_LENGTH + 1
        private const val EXCLUSIVE_TAG_LENGTH = 4
        private const val EXCLUSIVE_TAG_CONTENT_POSITION = EXCLUSIVE_TAG_POSITION + EXCLUSIVE_TAG_LENGTH + 5
    }
}
