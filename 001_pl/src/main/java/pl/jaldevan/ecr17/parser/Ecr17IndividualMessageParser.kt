/*
 * Sets out the shared contract for parsers of ECR17 messages. Each parser declares the message
 * codes and optional length bounds it accepts, so isSupported lets a caller pick the matching
 * parser before calling readMessage. The read helpers slice fixed byte ranges at the companion's
 * offsets. They either decode the slice as trimmed US-ASCII or pass the raw bytes to the shared
 * value types. appendBeginning writes the common header that readTerminalId and readMessageCode
 * expect when bytes are read back.
 */
package pl.jaldevan.ecr17.parser

import pl.jaldevan.ecr17.Ecr17Message
import pl.jaldevan.ecr17.message.shared.Ecr17AdditionalDataForGtPresence
import pl.jaldevan.ecr17.message.shared.Ecr17CardType
import pl.jaldevan.ecr17.message.shared.Ecr17MessageCode
import pl.jaldevan.ecr17.message.shared.Ecr17RawMessageType
import pl.jaldevan.ecr17.message.shared.Ecr17TransactionResult
import pl.jaldevan.ecr17.message.shared.Ecr17TransactionType
import pl.jaldevan.ecr17.utils.ByteArrayBuilder

interface Ecr17IndividualMessageParser {
    val expectedMessageCodes: List<Ecr17MessageCode>
    /**
     * Null means there is no lower bound, so the minimum check returns true. The same holds for
     * the maximum below.
     */
    val expectedMinimalMessageLength: Int? get() = null
    val expectedMaximalMessageLength: Int? get() = null

    fun readMessage(message: ByteArray): Ecr17RawMessageType?
    fun writeMessage(message: Ecr17Message): ByteArray?

    /** @return true if message is supported by current [Ecr17IndividualMessageParser] */
    fun isSupported(message: ByteArray): Boolean =
        message.size > MESSAGE_CODE_POSITION && isMessageLengthMatchWithExpected(message) &&
            (readMessageCode(message) in expectedMessageCodes)

    /**
     * Both bounds are inclusive. With a minimum of 20 and a maximum of 30, a 25-byte message
     * passes and a 31-byte one fails. Infix and is not short-circuit, so both checks are always
     * evaluated.
     */
    private fun isMessageLengthMatchWithExpected(message: ByteArray): Boolean =
        isMessageLengthMatchWithMaximalExpected(message)
            .and(isMessageLengthMatchWithMinimalExpected(message))

    private fun isMessageLengthMatchWithMaximalExpected(message: ByteArray): Boolean =
        expectedMaximalMessageLength
            ?.let { message.size <= it }
            ?: true

    private fun isMessageLengthMatchWithMinimalExpected(message: ByteArray): Boolean =
        expectedMinimalMessageLength
            ?.let { message.size >= it }
            ?: true

    /**
     * The acquirer id covers bytes 48 to 58 (0x30 plus 11). The pre-auth variant reads the same
     * 11-byte width starting at 0x47, which is 71.
     */
    fun readAcquiredId(messageContent: ByteArray): String =
        messageContent.readString(ACQUIRER_ID_POSITION, ACQUIRER_ID_POSITION + ACQUIRER_ID_LENGTH)

    fun readPreAuthAcquiredId(messageContent: ByteArray): String =
        messageContent.readString(PRE_AUTH_ACQUIRER_ID_POSITION, PRE_AUTH_ACQUIRER_ID_POSITION + ACQUIRER_ID_LENGTH)

    /**
     * The STAN occupies bytes 59 to 64 (0x3b), directly after the acquirer id. The pre-auth STAN
     * starts at 0x52, which is 82.
     */
    fun readStan(messageContent: ByteArray): String =
        messageContent.readString(STAN_POSITION, STAN_POSITION + STAN_LENGTH)

    fun readPreAuthStan(messageContent: ByteArray): String =
        messageContent.readString(PRE_AUTH_STAN_POSITION, PRE_AUTH_STAN_POSITION + STAN_LENGTH)

    /**
     * The sequential number covers bytes 65 to 70 (0x41). The pre-auth copy covers bytes 88 to 93
     * (0x58).
     */
    fun readOnlineTransactionSequentialNumber(messageContent: ByteArray): String =
        messageContent.readString(ONLINE_SEQUENTIAL_NUMBER_POSITION, ONLINE_SEQUENTIAL_NUMBER_POSITION + ONLINE_SEQUENTIAL_NUMBER_LENGTH)

    fun readPreAuthOnlineTransactionSequentialNumber(messageContent: ByteArray): String =
        messageContent.readString(PRE_AUTH_ONLINE_SEQUENTIAL_NUMBER_POSITION, PRE_AUTH_ONLINE_SEQUENTIAL_NUMBER_POSITION + ONLINE_SEQUENTIAL_NUMBER_LENGTH)

    fun readTerminalId(messageContent: ByteArray): String =
        messageContent.readString(TERMINAL_ID_POSITION, TERMINAL_ID_POSITION + TERMINAL_ID_LENGTH)

    /**
     * Reads the single byte at index 9. isSupported checks that size is greater than 9 first. A
     * direct call with a shorter array throws IndexOutOfBoundsException.
     */
    fun readMessageCode(messageContent: ByteArray): Ecr17MessageCode =
        Ecr17MessageCode(messageContent[MESSAGE_CODE_POSITION])

    fun readTillId(messageContent: ByteArray): String =
        messageContent.readString(TILL_ID_POSITION, TILL_ID_POSITION + TILL_ID_LENGTH)

    fun readAdditionalDataForGtPresence(messageContent: ByteArray): Ecr17AdditionalDataForGtPresence =
        Ecr17AdditionalDataForGtPresence(messageContent[ADDITIONAL_DATA_FOR_GT_PRESENCE_POSITION])

    /**
     * The two bytes at indexes 10 and 11 are passed undecoded to Ecr17TransactionResult.
     */
    fun readTransactionResult(messageContent: ByteArray): Ecr17TransactionResult = Ecr17TransactionResult(
        messageContent.copyOfRange(
            fromIndex = TRANSACTION_RESULT_POSITION,
            toIndex = TRANSACTION_RESULT_POSITION + TRANSACTION_RESULT_LENGTH
        )
    )

    fun readPan(message: ByteArray): String = message.readString(
        startPosition = PAN_POSITION,
        excludedEndPosition = PAN_POSITION + PAN_LENGTH
    )

    /**
     * Takes bytes 31 to 33. An unknown code throws from the Ecr17TransactionType lookup.
     */
    fun readTransactionType(message: ByteArray): Ecr17TransactionType = Ecr17TransactionType(
        value = message.copyOfRange(
            fromIndex = TRANSACTION_TYPE_POSITION,
            toIndex = TRANSACTION_TYPE_POSITION + TRANSACTION_TYPE_LENGTH
        )
    )

    fun readAuthorisationCode(message: ByteArray): String = message.readString(
        startPosition = AUTH_CODE_POSITION,
        excludedEndPosition = AUTH_CODE_POSITION + AUTH_CODE_LENGTH
    )

    fun readCashRegisterId(message: ByteArray): String = message.readString(
        startPosition = CASH_REGISTER_ID_POSITION,
        excludedEndPosition = CASH_REGISTER_ID_POSITION + CASH_REGISTER_ID_LENGTH
    )

    /**
     * This field reuses the PAN offset with a 16-byte width, so it reads bytes 12 to 27.
     */
    fun readEftPosTotalAmount(message: ByteArray): String = message.readString(
        startPosition = EFT_POS_TOTAL_AMOUNT_POSITION,
        excludedEndPosition = EFT_POS_TOTAL_AMOUNT_POSITION + EFT_POS_TOTAL_AMOUNT_LENGTH
    )

    fun readTransactionTimeData(message: ByteArray): String = message.readString(
        startPosition = TRANSACTION_TIME_DATA_POSITION,
        excludedEndPosition = TRANSACTION_TIME_DATA_POSITION + TRANSACTION_TIME_DATA_LENGTH
    )

    fun readAmount(messageContent: ByteArray): String =
        messageContent.readString(AMOUNT_POSITION, AMOUNT_POSITION + AMOUNT_LENGTH)

    fun readContractCode(messageContent: ByteArray): String =
        messageContent.readString(CONTRACT_CODE_POSITION, CONTRACT_CODE_POSITION + CONTRACT_CODE_LENGTH)

    fun readCardType(message: ByteArray): Ecr17CardType = Ecr17CardType(message[CARD_TYPE_POSITION])

    fun readActionCode(message: ByteArray): String = message.readString(
        startPosition = ACTION_CODE_POSITION,
        excludedEndPosition = ACTION_CODE_POSITION + ACTION_CODE_LENGTH
    )

    fun readFailureDescription(message: ByteArray): String = message.readString(
        startPosition = FAILURE_DESCRIPTION_POSITION,
        excludedEndPosition = FAILURE_DESCRIPTION_POSITION + FAILURE_DESCRIPTION_LENGTH
    )

    /**
     * copyOfRange throws if excludedEndPosition is past size, so each reader assumes the message
     * reaches its field's end. trim removes leading and trailing whitespace padding.
     */
    fun ByteArray.readString(startPosition: Int, excludedEndPosition: Int): String =
        copyOfRange(startPosition, excludedEndPosition).toString(Charsets.US_ASCII).trim()

    /**
     * Unlike readString, this does not trim, so trailing padding is kept.
     */
    fun ByteArray.readStringTillEnd(startPosition: Int): String =
        copyOfRange(startPosition, size).toString(Charsets.US_ASCII)

    fun ByteArrayBuilder.appendBeginning(
        terminalId: String,
        messageCode: Ecr17MessageCode,
        tillID: String? = null
    ) {
        // The terminal id's length is not checked. Only an 8-character id places the code at index
        // 9, where readMessageCode looks for it.
        append(terminalId.toByteArray(Charsets.US_ASCII))
        append(0x30.toByte())
        append(messageCode.value)
        // When a till id is given, it starts at index 10, which matches TILL_ID_POSITION for
        // readTillId.
        tillID?.let { append(it.toByteArray(Charsets.US_ASCII)) }
    }

    companion object {
        private const val TERMINAL_ID_POSITION = 0
        private const val TERMINAL_ID_LENGTH = 8
        // TERMINAL_ID_POSITION + TERMINAL_ID_LENGTH is 0 because of US_ASCII character
        private const val MESSAGE_CODE_POSITION = TERMINAL_ID_POSITION + TERMINAL_ID_LENGTH + 1
        private const val TILL_ID_POSITION = 10
        private const val TILL_ID_LENGTH = 8
        private const val ADDITIONAL_DATA_FOR_GT_PRESENCE_POSITION = 18

        /**
         * Index 10 also starts the till id and the cash register id. Each message kind gives these
         * offsets its own meaning, so only readers that fit the message code give sensible values.
         */
        private const val TRANSACTION_RESULT_POSITION = 10
        private const val TRANSACTION_RESULT_LENGTH = 2

        private const val PAN_POSITION = 12
        private const val PAN_LENGTH = 19

        private const val TRANSACTION_TYPE_POSITION = 31
        private const val TRANSACTION_TYPE_LENGTH = 3

        const val FAILURE_DESCRIPTION_POSITION = 12
        const val FAILURE_DESCRIPTION_LENGTH = 24

        const val EFT_POS_TOTAL_AMOUNT_LENGTH = 16
        private const val EFT_POS_TOTAL_AMOUNT_POSITION = PAN_POSITION

        /**
         * Time data covers bytes 40 to 46.
         */
        const val TRANSACTION_TIME_DATA_POSITION = 40
        const val TRANSACTION_TIME_DATA_LENGTH = 7

        private const val CASH_REGISTER_ID_LENGTH = 8
        private const val CASH_REGISTER_ID_POSITION = 10


        private const val AUTH_CODE_LENGTH = 6
        private const val AUTH_CODE_POSITION = 34

        /**
         * 0x17 is 23, so the amount covers bytes 23 to 30. The contract code follows at 0x1f,
         * which is 31, and runs 128 bytes up to index 158.
         */
        const val AMOUNT_POSITION = 0x17
        const val AMOUNT_LENGTH = 8

        const val CONTRACT_CODE_LENGTH = 128
        const val CONTRACT_CODE_POSITION = 0x1f

        /**
         * 0x2f is 47, which falls inside the contract code's range. These fields therefore belong
         * to different message layouts.
         */
        const val CARD_TYPE_POSITION = 0x2f

        /**
         * The action code covers bytes 71 to 73. The pre-auth acquirer id shares the same start of
         * 0x47 in its own layout.
         */
        const val ACTION_CODE_POSITION = 0x47
        const val ACTION_CODE_LENGTH = 3

        private const val ACQUIRER_ID_POSITION = 0x30
        private const val ACQUIRER_ID_LENGTH = 11

        private const val PRE_AUTH_ACQUIRER_ID_POSITION = 0x47
        private const val STAN_POSITION = 0x3b

        private const val STAN_LENGTH = 6

        private const val PRE_AUTH_STAN_POSITION = 0x52

        private const val ONLINE_SEQUENTIAL_NUMBER_POSITION = 0x41
        private const val ONLINE_SEQUENTIAL_NUMBER_LENGTH = 6

        private const val PRE_AUTH_ONLINE_SEQUENTIAL_NUMBER_POSITION = 0x58
    }
}
