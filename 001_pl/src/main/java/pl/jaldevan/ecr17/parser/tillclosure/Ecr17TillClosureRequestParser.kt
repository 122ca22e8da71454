/*
 * Converts till closure request messages with code C between byte arrays and
 * Ecr17TillClosureRequest objects. Reading uses inherited helpers for the terminal ID and the
 * additional-data flag, plus a local slice for the cash register ID. Writing rebuilds the same
 * layout with ByteArrayBuilder. The minimal and maximal lengths are both 26, so only messages of
 * exactly that size are in range.
 */
package pl.jaldevan.ecr17.parser.tillclosure

import pl.jaldevan.ecr17.message.request.Ecr17TillClosureRequest
import pl.jaldevan.ecr17.message.shared.Ecr17MessageCode
import pl.jaldevan.ecr17.parser.Ecr17IndividualRequestMessageParser
import pl.jaldevan.ecr17.utils.ByteArrayBuilder
import pl.jaldevan.ecr17.utils.FillStart

class Ecr17TillClosureRequestParser : Ecr17IndividualRequestMessageParser<Ecr17TillClosureRequest> {

    override val expectedMinimalMessageLength: Int
        get() = EXPECTED_MESSAGE_LENGTH

    override val expectedMaximalMessageLength: Int
        get() = EXPECTED_MESSAGE_LENGTH

    override val expectedMessageCodes: List<Ecr17MessageCode.C>
        get() = listOf(Ecr17MessageCode.C)

    override fun readSupportedMessageData(message: ByteArray): Ecr17TillClosureRequest =
        Ecr17TillClosureRequest(
            terminalId = readTerminalId(message),
            cashRegisterID = readCashRegisterID(message),
            additionalTransactionDataPresenceFlag = readAdditionalDataForGtPresence(message),
        )

    /**
     * Takes the 8 bytes from index 10 up to the exclusive end at 18.
     */
    private fun readCashRegisterID(message: ByteArray): String =
        message.readString(
            CASH_REGISTER_ID_POSITION,
            CASH_REGISTER_ID_POSITION + CASH_REGISTER_ID_LENGTH
        )

    override fun writeMessage(message: Ecr17TillClosureRequest): ByteArray =
        ByteArrayBuilder().apply {
            appendBeginning(
                message.terminalId,
                message.messageCode,
            )
            // The cash register ID is fitted into 8 bytes and filled at the start with '0' when it
            // is shorter, which matches the slice that readCashRegisterID reads back.
            append(
                CASH_REGISTER_ID_LENGTH,
                message.cashRegisterID.toByteArray(Charsets.US_ASCII),
                FillStart('0'.code.toByte())
            )
            append(message.additionalTransactionDataPresenceFlag.value)
            // 7 filler bytes
            append('0'.code.toByte(), 7)
        }.build()

    companion object {
        private const val EXPECTED_MESSAGE_LENGTH = 26
        private const val CASH_REGISTER_ID_POSITION = 10
        private const val CASH_REGISTER_ID_LENGTH = 8
    }
}
