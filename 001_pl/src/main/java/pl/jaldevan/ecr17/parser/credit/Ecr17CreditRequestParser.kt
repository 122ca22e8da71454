/*
 * Converts a credit request between its typed form and a fixed-layout byte message that carries
 * message code A and is at most 40 bytes long. On reading, the shared terminal id, till id and
 * additional-data readers pull the common fields, and this class reads only the transaction amount
 * at its own offset. On writing, the same fields are laid out in order through a ByteArrayBuilder,
 * with zero-filled gaps between them.
 */
package pl.jaldevan.ecr17.parser.credit

import pl.jaldevan.ecr17.message.request.Ecr17CreditRequest
import pl.jaldevan.ecr17.message.shared.Ecr17MessageCode
import pl.jaldevan.ecr17.parser.Ecr17IndividualRequestMessageParser
import pl.jaldevan.ecr17.utils.ByteArrayBuilder
import pl.jaldevan.ecr17.utils.FillStart

class Ecr17CreditRequestParser : Ecr17IndividualRequestMessageParser<Ecr17CreditRequest> {

    override val expectedMessageCodes: List<Ecr17MessageCode.A>
        get() = listOf(Ecr17MessageCode.A)

    /**
     * An upper bound rather than an exact size, so messages shorter than 40 bytes are not rejected
     * on length alone.
     */
    override val expectedMaximalMessageLength: Int?
        get() = 40

    override fun readSupportedMessageData(message: ByteArray): Ecr17CreditRequest {
        return Ecr17CreditRequest(
            terminalId = readTerminalId(message),
            tillId = readTillId(message),
            additionalDataForGtPresence = readAdditionalDataForGtPresence(message),
            transactionAmount = readTransactionAmount(message),
        )
    }

    /**
     * The amount is kept as raw ASCII digits, with no number parsing; with the constants below it
     * spans offsets 23 up to 31.
     */
    private fun readTransactionAmount(messageContent: ByteArray): String {
        return messageContent.readString(
            TRANSACTION_AMOUNT_POSITION,
            TRANSACTION_AMOUNT_POSITION + TRANSACTION_AMOUNT_LENGTH,
        )
    }

    override fun writeMessage(message: Ecr17CreditRequest): ByteArray {
        return with(ByteArrayBuilder()) {
            appendBeginning(message.terminalId, message.messageCode, message.tillId)
            append(message.additionalDataForGtPresence.value)
            // Four zero characters hold the gap between the additional-data byte and the amount
            // field.
            append('0'.toByte(), 4)
            // The amount is fitted to 8 bytes with '0' as the FillStart filler, so a value such as
            // "1500" can be sent as "00001500".
            append(
                TRANSACTION_AMOUNT_LENGTH,
                message.transactionAmount.toByteArray(Charsets.US_ASCII),
                FillStart('0'.toByte()),
            )
            // The trailing eight zeros close the message after the amount.
            append('0'.toByte(), 8)
            build()
        }
    }

    companion object {
        private const val TRANSACTION_AMOUNT_POSITION: Int = 23
        private const val TRANSACTION_AMOUNT_LENGTH: Int = 8
    }
}
