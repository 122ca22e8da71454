/*
 * Converts pre-auth closure requests with message code i between a fixed 176-byte frame and a
 * request object. Reading builds the object from shared field readers plus a local reader for the
 * pre-auth id. Writing appends the fields in frame order through ByteArrayBuilder.
 */
package pl.jaldevan.ecr17.parser.preauthclosure

import kotlin.text.Charsets
import pl.jaldevan.ecr17.message.request.Ecr17PreAuthClosureRequest
import pl.jaldevan.ecr17.message.shared.Ecr17MessageCode
import pl.jaldevan.ecr17.parser.Ecr17IndividualRequestMessageParser
import pl.jaldevan.ecr17.utils.ByteArrayBuilder
import pl.jaldevan.ecr17.utils.FillStart

/**
 * Parser for ECR17 pre-auth closure request messages with the i message code
 */
class Ecr17PreAuthClosureRequestParser : Ecr17IndividualRequestMessageParser<Ecr17PreAuthClosureRequest> {

    /**
     * Minimum and maximum are both 176, so only frames of exactly that length are expected.
     */
    override val expectedMinimalMessageLength: Int? get() = EXPECTED_MESSAGE_LENGTH
    override val expectedMaximalMessageLength: Int? get() = EXPECTED_MESSAGE_LENGTH

    override val expectedMessageCodes: List<Ecr17MessageCode.I_LOWER> get() = listOf(Ecr17MessageCode.I_LOWER)

    override fun readSupportedMessageData(message: ByteArray): Ecr17PreAuthClosureRequest {
        return Ecr17PreAuthClosureRequest(
            readTerminalId(message),
            readTillId(message),
            readAdditionalDataForGtPresence(message),
            readAmount(message),
            readContractCode(message),
            readUniquePreAuthId(message)
        )
    }

    /**
     * Reads offsets 159 to 167, which follow the leading fields (18 bytes, the part of the
     * 176-byte total left after the 158 bytes written below), then 1 flag, 4 zeros, 8 amount and
     * 128 text bytes.
     */
    private fun readUniquePreAuthId(message: ByteArray): String =
        message.readString(PRE_AUTH_ID_POS, PRE_AUTH_ID_POS + PRE_AUTH_ID_LEN)

    override fun writeMessage(message: Ecr17PreAuthClosureRequest): ByteArray {
        return with(ByteArrayBuilder()) {
            appendBeginning(message.terminalId, message.messageCode, message.cashRegisterID)
            append(message.additionalDataPresenceFlag.value)
            append('0'.code.toByte(), 4) // 4 zeros
            // The amount, text and id use fixed widths of 8, 128 and 9 with the given fill byte,
            // which keeps the id at offset 159.
            append(8, message.authorizationTransactionAmount.toByteArray(Charsets.US_ASCII), FillStart('0'.code.toByte()))
            append(128, message.textToBePrinted.toByteArray(Charsets.US_ASCII), FillStart(' '.code.toByte()))
            append(9, message.uniquePreAuthIdentifier.toByteArray(Charsets.US_ASCII), FillStart('0'.code.toByte()))
            // The trailing zeros bring the frame from 168 to 176 bytes.
            append('0'.code.toByte(), 8) // 8 zeros
            build()
        }
    }

    companion object {

        private const val EXPECTED_MESSAGE_LENGTH = 176

        private const val PRE_AUTH_ID_POS = 159
        private const val PRE_AUTH_ID_LEN = 9
    }
}
