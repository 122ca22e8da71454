/*
 * Converts till closure responses with code C between byte arrays and the positive or negative
 * Ecr17TillClosureResponse subtypes. Reading first checks the transaction result and then slices
 * the fields of the matching layout. Writing appends the shared beginning and the result, then the
 * fields of whichever subtype the message is. Both layouts put their first field at offset 12. The
 * positive layout holds two 16-byte amounts that end at 44. The negative layout holds a 19-byte
 * description and a 3-byte action code followed by 10 filler bytes, so it also ends at 44, the
 * minimal length.
 */
package pl.jaldevan.ecr17.parser.tillclosure

import pl.jaldevan.ecr17.message.response.Ecr17NegativeTillClosureResponse
import pl.jaldevan.ecr17.message.response.Ecr17PositiveTillClosureResponse
import pl.jaldevan.ecr17.message.response.Ecr17TillClosureResponse
import pl.jaldevan.ecr17.message.shared.Ecr17MessageCode
import pl.jaldevan.ecr17.message.shared.Ecr17TransactionResult
import pl.jaldevan.ecr17.parser.Ecr17IndividualResponseMessageParser
import pl.jaldevan.ecr17.utils.ByteArrayBuilder
import pl.jaldevan.ecr17.utils.FillEnd
import pl.jaldevan.ecr17.utils.FillStart

class Ecr17TillClosureResponseParser : Ecr17IndividualResponseMessageParser<Ecr17TillClosureResponse> {

    override val expectedMinimalMessageLength: Int
        get() = EXPECTED_MIN_MESSAGE_LENGTH

    override val expectedMessageCodes: List<Ecr17MessageCode.C>
        get() = listOf(Ecr17MessageCode.C)

    /**
     * Any result other than OK or NOK throws, so a message with an unrecognised result is rejected
     * instead of being mapped to either subtype.
     */
    override fun readSupportedMessageData(message: ByteArray): Ecr17TillClosureResponse =
        when (readTransactionResult(message)) {
            is Ecr17TransactionResult.OK -> Ecr17PositiveTillClosureResponse(
                terminalId = readTerminalId(message),
                eftPOSTotalAmount = readEftPOSTotalAmount(message),
                hostTotalAmount = readHostTotalAmount(message)
            )

            is Ecr17TransactionResult.NOK -> Ecr17NegativeTillClosureResponse(
                terminalId = readTerminalId(message),
                resultDescription = readResultDescription(message),
                actionCode = readTillClosureActionCode(message)
            )

            else -> throw Exception("Unexpected transaction result!")
        }

    private fun readEftPOSTotalAmount(message: ByteArray): String = message.readString(
        EFT_POS_TOTAL_AMOUNT_POSITION,
        EFT_POS_TOTAL_AMOUNT_POSITION + EFT_POS_TOTAL_AMOUNT_LENGTH
    )

    private fun readHostTotalAmount(message: ByteArray): String = message.readString(
        HOST_TOTAL_AMOUNT_POSITION,
        HOST_TOTAL_AMOUNT_POSITION + HOST_TOTAL_AMOUNT_LENGTH
    )

    private fun readResultDescription(message: ByteArray): String = message.readString(
        RESULT_DESCRIPTION_POSITION,
        RESULT_DESCRIPTION_POSITION + RESULT_DESCRIPTION_LENGTH
    )

    private fun readTillClosureActionCode(message: ByteArray): String = message.readString(
        ACTION_CODE_POSITION,
        ACTION_CODE_POSITION + ACTION_CODE_LENGTH
    )

    override fun writeMessage(message: Ecr17TillClosureResponse): ByteArray =
        ByteArrayBuilder().apply {
            appendBeginning(
                message.terminalId,
                message.messageCode,
            )
            append(message.transactionResult.value)
            // Smart casts pick the matching private append overload, and a message of neither
            // subtype gets only the beginning and the result.
            if (message is Ecr17PositiveTillClosureResponse) {
                append(message)
            } else if (message is Ecr17NegativeTillClosureResponse) {
                append(message)
            }
        }.build()

    private fun ByteArrayBuilder.append(message: Ecr17PositiveTillClosureResponse) {
        append(
            EFT_POS_TOTAL_AMOUNT_LENGTH,
            message.eftPOSTotalAmount.toByteArray(Charsets.US_ASCII),
            FillStart('0'.code.toByte())
        )
        append(
            HOST_TOTAL_AMOUNT_LENGTH,
            message.hostTotalAmount.toByteArray(Charsets.US_ASCII),
            FillStart('0'.code.toByte())
        )
    }

    /**
     * The description is filled at the end with spaces, while the action code is filled at the
     * start with '0'.
     */
    private fun ByteArrayBuilder.append(message: Ecr17NegativeTillClosureResponse) {
        append(
            RESULT_DESCRIPTION_LENGTH,
            message.resultDescription.toByteArray(Charsets.US_ASCII),
            FillEnd(' '.code.toByte())
        )
        // After 12 + 19 + 3 = 34 bytes, the ten filler bytes below bring the negative layout to
        // 44, the same length as the positive one.
        append(
            ACTION_CODE_LENGTH,
            message.actionCode.toByteArray(Charsets.US_ASCII),
            FillStart('0'.code.toByte())
        )
        // 10 filler bytes
        append('0'.code.toByte(), 10)
    }

    companion object {
        /**
         * Equals the end of the positive layout (28 + 16), the furthest offset either read path
         * touches.
         */
        private const val EXPECTED_MIN_MESSAGE_LENGTH = 44

        private const val EFT_POS_TOTAL_AMOUNT_POSITION = 12
        private const val EFT_POS_TOTAL_AMOUNT_LENGTH = 16

        private const val HOST_TOTAL_AMOUNT_POSITION = 28
        private const val HOST_TOTAL_AMOUNT_LENGTH = 16

        private const val RESULT_DESCRIPTION_POSITION = 12
        private const val RESULT_DESCRIPTION_LENGTH = 19

        private const val ACTION_CODE_POSITION = 31
        private const val ACTION_CODE_LENGTH = 3
    }
}
