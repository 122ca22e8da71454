/*
 * Converts card check requests, identified by message code H, between raw bytes and
 * Ecr17CardCheckRequest. Reading gets the terminal id, till id and additional-data field through
 * inherited helpers and takes the card type from one fixed byte offset. Writing lays out the
 * shared header, then the additional-data byte, three '0' filler bytes, the card type byte and
 * sixteen '0' filler bytes.
 */
package pl.jaldevan.ecr17.parser.cardchek

import pl.jaldevan.ecr17.message.request.Ecr17CardCheckRequest
import pl.jaldevan.ecr17.message.shared.Ecr17CardType
import pl.jaldevan.ecr17.message.shared.Ecr17MessageCode
import pl.jaldevan.ecr17.parser.Ecr17IndividualRequestMessageParser
import pl.jaldevan.ecr17.utils.ByteArrayBuilder

class Ecr17CardCheckRequestParser() : Ecr17IndividualRequestMessageParser<Ecr17CardCheckRequest> {
    override val expectedMessageCodes: List<Ecr17MessageCode> get() = listOf(Ecr17MessageCode.H)

    override fun readSupportedMessageData(message: ByteArray): Ecr17CardCheckRequest {
        val terminalId = readTerminalId(message)
        val tillId = readTillId(message)
        val additionalDataForGtPresence = readAdditionalDataForGtPresence(message)
        val cardType = readCardCheckCardType(message)
        return Ecr17CardCheckRequest(terminalId, tillId, additionalDataForGtPresence, cardType)
    }

    private fun readCardCheckCardType(message: ByteArray): Ecr17CardType {
        // Index 22 is read directly, so a message shorter than 23 bytes throws
        // ArrayIndexOutOfBoundsException.
        val cardCheckByte = message[CARD_TYPE_POSITION]
        return Ecr17CardType(cardCheckByte)
    }

    override fun writeMessage(message: Ecr17CardCheckRequest): ByteArray {
        val builder = ByteArrayBuilder()
        builder.appendBeginning(
            message.terminalId,
            message.messageCode,
            message.tillId
        )
        builder.append(message.additionalDataForGtPresence.value)
        builder.append(value = '0'.code.toByte(), times = 3)
        builder.append(value = message.cardType.value)
        builder.append(value = '0'.code.toByte(), times = 16)
        return builder.build()
    }

    companion object {
        private const val CARD_TYPE_POSITION = 22
    }
}
