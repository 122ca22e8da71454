/*
 * Converts a credit response with message code A between its typed form and a fixed-layout byte
 * message of at least 41 bytes. Reading combines the shared readers for terminal id, result, PAN,
 * transaction type and authorisation code with this class's own acquirer id and transaction time
 * readers. Writing appends the same fields in the same order, fitting some to fixed widths with
 * fill characters. The offsets in the companion object must stay in step with the widths used in
 * writeMessage.
 */
package pl.jaldevan.ecr17.parser.credit

import pl.jaldevan.ecr17.message.response.Ecr17CreditResponse
import pl.jaldevan.ecr17.message.shared.Ecr17MessageCode
import pl.jaldevan.ecr17.parser.Ecr17IndividualResponseMessageParser
import pl.jaldevan.ecr17.utils.ByteArrayBuilder
import pl.jaldevan.ecr17.utils.FillEnd
import pl.jaldevan.ecr17.utils.FillStart

class Ecr17CreditResponseParser : Ecr17IndividualResponseMessageParser<Ecr17CreditResponse> {

    override val expectedMessageCodes: List<Ecr17MessageCode.A>
        get() = listOf(Ecr17MessageCode.A)

    override val expectedMinimalMessageLength: Int?
        get() = 41

    override fun readSupportedMessageData(message: ByteArray): Ecr17CreditResponse {
        return Ecr17CreditResponse(
            terminalId = readTerminalId(message),
            transactionResult = readTransactionResult(message),
            pan = readPan(message),
            transactionType = readTransactionType(message),
            authorisationCode = readAuthorisationCode(message),
            acquirerId = readAcquiredId(message),
            transactionTimeData = readTransactionTime(message)
        )
    }

    /**
     * The end offset is where the time data begins, so the acquirer id is 51 − 40 = 11 bytes, the
     * same as ACQUIRER_ID_LENGTH.
     */
    override fun readAcquiredId(messageContent: ByteArray): String {
        return messageContent.readString(
            ACQUIRER_ID_POSITION,
            TRANSACTION_TIME_DATA_POSITION
        )
    }

    /**
     * Reads 7 bytes from offset 51, giving an end offset of 58, beyond the 41-byte minimum.
     */
    private fun readTransactionTime(message: ByteArray): String {
        return message.readString(
            TRANSACTION_TIME_DATA_POSITION,
            TRANSACTION_TIME_DATA_POSITION + TRANSACTION_TIME_DATA_LENGTH,
        )
    }

    override fun writeMessage(message: Ecr17CreditResponse): ByteArray {
        return with(ByteArrayBuilder()) {
            appendBeginning(message.terminalId, message.messageCode)
            append(message.transactionResult.value)
            // The PAN is fitted to 19 bytes with '0' as the FillStart filler.
            append(19, message.pan.toByteArray(Charsets.US_ASCII), FillStart('0'.toByte()))
            append(message.transactionType.value)
            // The authorisation code takes 6 bytes with a space as the FillStart filler, unlike
            // the PAN's zeros.
            append(
                6,
                message.authorisationCode.toByteArray(Charsets.US_ASCII),
                FillStart(' '.toByte())
            )
            // The acquirer id is filled at the end with spaces to 11 bytes, so it stays
            // left-aligned.
            append(
                ACQUIRER_ID_LENGTH,
                message.acquirerId.toByteArray(Charsets.US_ASCII),
                FillEnd(' '.toByte())
            )
            // The time data is appended as-is, with no fitting to a width, so only a 7-character
            // value matches what readTransactionTime reads back.
            append(message.transactionTimeData.toByteArray(Charsets.US_ASCII))
            build()
        }
    }

    companion object {
        private const val ACQUIRER_ID_POSITION: Int = 40
        private const val ACQUIRER_ID_LENGTH: Int = 11
        private const val TRANSACTION_TIME_DATA_POSITION: Int = 51
        private const val TRANSACTION_TIME_DATA_LENGTH: Int = 7
    }
}
