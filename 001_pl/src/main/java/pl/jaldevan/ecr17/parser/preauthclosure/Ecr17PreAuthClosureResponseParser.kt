/*
 * Converts pre-authorisation closure responses between raw bytes and typed response objects, in
 * both directions. On reading, the message code picks the plain or DCC variant and the transaction
 * result picks the positive or negative one, and each builder method then gathers its fields from
 * fixed byte offsets. On writing, a ByteArrayBuilder receives the common start, the result byte, a
 * result-specific block, a shared block and, for DCC variants only, a currency exchange tail. The
 * DCC field offsets in the companion object must agree with the byte layout that the writer
 * produces, because both sides describe the same message.
 */
package pl.jaldevan.ecr17.parser.preauthclosure

import kotlin.text.Charsets
import pl.jaldevan.ecr17.message.response.Ecr17NegativePreAuthClosureResponse
import pl.jaldevan.ecr17.message.response.Ecr17NegativePreAuthClosureWithDccResponse
import pl.jaldevan.ecr17.message.response.Ecr17PositivePreAuthClosureResponse
import pl.jaldevan.ecr17.message.response.Ecr17PositivePreAuthClosureWithDccResponse
import pl.jaldevan.ecr17.message.response.Ecr17PreAuthClosureResponse
import pl.jaldevan.ecr17.message.shared.Ecr17MessageCode
import pl.jaldevan.ecr17.message.shared.Ecr17TransactionResult
import pl.jaldevan.ecr17.message.shared.Ecr17TransactionType
import pl.jaldevan.ecr17.parser.Ecr17IndividualResponseMessageParser
import pl.jaldevan.ecr17.utils.ByteArrayBuilder
import pl.jaldevan.ecr17.utils.FillEnd
import pl.jaldevan.ecr17.utils.FillStart

/**
 * Extracts [Ecr17PreAuthClosureResponse] object from incoming raw data.
 */
class Ecr17PreAuthClosureResponseParser :
    Ecr17IndividualResponseMessageParser<Ecr17PreAuthClosureResponse> {

    /**
     * Dispatches on two keys: C_LOWER or V_LOWER, then OK or NOK. Any other message code or result
     * throws IllegalArgumentException, so exactly four response shapes can come back.
     */
    override fun readSupportedMessageData(
        message: ByteArray
    ): Ecr17PreAuthClosureResponse {
        // C_LOWER leads to the responses without currency exchange data. V_LOWER below leads to
        // the variants that also carry the DCC tail.
        return when (readMessageCode(message)) {
            Ecr17MessageCode.C_LOWER -> {
                when (readTransactionResult(message)) {
                    Ecr17TransactionResult.OK ->
                        readPositiveResponse(message)
                    Ecr17TransactionResult.NOK ->
                        readNegativeResponse(message)
                    else ->
                        throw IllegalArgumentException(
                            "Unexpected value of transaction result"
                        )
                }
            }
            Ecr17MessageCode.V_LOWER -> {
                when (readTransactionResult(message)) {
                    Ecr17TransactionResult.OK ->
                        readPositiveResponseWithDcc(message)
                    Ecr17TransactionResult.NOK ->
                        readNegativeResponseWithDcc(message)
                    else ->
                        throw IllegalArgumentException(
                            "Unexpected value of transaction result"
                        )
                }
            }
            else ->
                throw IllegalArgumentException(
                    "Unexpected value of message code"
                )
        }
    }

    /**
     * Each field is read independently from the same array through the shared read helpers, so the
     * order of the named arguments does not matter.
     */
    private fun readPositiveResponse(
        message: ByteArray
    ): Ecr17PositivePreAuthClosureResponse {
        return Ecr17PositivePreAuthClosureResponse(
            terminalId = readTerminalId(message),
            pan = readPan(message),
            transactionType = readTransactionType(message),
            authorisationCode = readAuthorisationCode(message),
            transactionTimeData = readTransactionTimeData(message),
            cardType = readCardType(message),
            acquirerId = readAcquiredId(message),
            stan = readStan(message),
            onlineTransactionSequentialNumber =
            readOnlineTransactionSequentialNumber(message),
            actionCode = readActionCode(message)
        )
    }

    /**
     * A negative response has no PAN, transaction type, authorisation code or time data. In their
     * place it carries only a failure description, followed by the same shared trailing fields.
     */
    private fun readNegativeResponse(
        message: ByteArray
    ): Ecr17NegativePreAuthClosureResponse {
        return Ecr17NegativePreAuthClosureResponse(
            terminalId = readTerminalId(message),
            failureDescription = readFailureDescription(message),
            cardType = readCardType(message),
            acquirerId = readAcquiredId(message),
            stan = readStan(message),
            onlineTransactionSequentialNumber =
            readOnlineTransactionSequentialNumber(message),
            actionCode = readActionCode(message)
        )
    }

    /**
     * Holds the same fields as readPositiveResponse plus the five DCC fields, which the local
     * helpers read from offsets 74 to 98.
     */
    private fun readPositiveResponseWithDcc(
        message: ByteArray
    ): Ecr17PositivePreAuthClosureWithDccResponse {
        return Ecr17PositivePreAuthClosureWithDccResponse(
            terminalId = readTerminalId(message),
            pan = readPan(message),
            transactionType = readTransactionType(message),
            authorisationCode = readAuthorisationCode(message),
            transactionTimeData = readTransactionTimeData(message),
            cardType = readCardType(message),
            acquirerId = readAcquiredId(message),
            stan = readStan(message),
            onlineTransactionSequentialNumber =
            readOnlineTransactionSequentialNumber(message),
            actionCode = readActionCode(message),
            isDccAccepted = readIsDccAccepted(message),
            transactionExchangeRate = readDccRate(message),
            transactionCurrencyCode = readDccCurrencyCode(message),
            amountInTransactionCurrency = readDccAmount(message),
            transactionCurrencyDecimalPoints = readDccDecimals(message)
        )
    }

    /**
     * Holds the negative fields plus the same DCC tail. The DCC offsets are therefore fixed
     * regardless of the result, so the negative layout must fill the same leading length as the
     * positive one.
     */
    private fun readNegativeResponseWithDcc(
        message: ByteArray
    ): Ecr17NegativePreAuthClosureWithDccResponse {
        return Ecr17NegativePreAuthClosureWithDccResponse(
            terminalId = readTerminalId(message),
            failureDescription = readFailureDescription(message),
            cardType = readCardType(message),
            acquirerId = readAcquiredId(message),
            stan = readStan(message),
            onlineTransactionSequentialNumber =
            readOnlineTransactionSequentialNumber(message),
            actionCode = readActionCode(message),
            isDccAccepted = readIsDccAccepted(message),
            transactionExchangeRate = readDccRate(message),
            transactionCurrencyCode = readDccCurrencyCode(message),
            amountInTransactionCurrency = readDccAmount(message),
            transactionCurrencyDecimalPoints = readDccDecimals(message)
        )
    }

    /**
     * Accepts only the ASCII bytes '0' and '1' at offset 74. Any other byte throws instead of
     * being treated as false.
     */
    private fun readIsDccAccepted(message: ByteArray): Boolean {
        val dccFlag = message[DCC_FLAG_POS]
        return when (dccFlag) {
            '0'.code.toByte() -> false
            '1'.code.toByte() -> true
            else ->
                throw IllegalArgumentException(
                    "Wrong value of 'Currency exchange transaction flag'"
                )
        }
    }

    /**
     * Reads the eight bytes that follow the flag, bounded by 75 and 83. The upper bound is exactly
     * where the currency code begins, so the DCC fields are packed with no gaps.
     */
    private fun readDccRate(message: ByteArray): String {
        val start = DCC_RATE_POS
        val end = DCC_RATE_POS + DCC_RATE_LEN

        return message.readString(start, end)
    }

    private fun readDccCurrencyCode(message: ByteArray): String {
        val start = DCC_CURRENCY_CODE_POS
        val end = DCC_CURRENCY_CODE_POS + DCC_CURRENCY_CODE_LEN

        return message.readString(start, end)
    }

    private fun readDccAmount(message: ByteArray): String {
        val start = DCC_AMOUNT_POS
        val end = DCC_AMOUNT_POS + DCC_AMOUNT_LEN

        return message.readString(start, end)
    }

    /**
     * A single-character field: the bounds 98 and 99 cover one byte, which is the last field the
     * reader takes.
     */
    private fun readDccDecimals(message: ByteArray): String {
        val start = DCC_DECIMALS_POS

        return message.readString(start, start + 1)
    }

    /**
     * Writes the fields in an order that mirrors the reader's offsets. Reordering the appends
     * below would shift every later field and break round-tripping through
     * readSupportedMessageData.
     */
    override fun writeMessage(
        message: Ecr17PreAuthClosureResponse
    ): ByteArray {
        val builder = ByteArrayBuilder().apply {
            // The message code written here is the one that later tells the reader whether to
            // expect the DCC tail.
            appendBeginning(message.terminalId, message.messageCode)

            append(message.transactionResult.value)

            // Only messages of the positive or negative response types get a middle block. A
            // message matching neither gets nothing here and goes straight to the shared end.
            when (message) {
                is Ecr17PositivePreAuthClosureResponse -> appendBasicPositiveData(
                    pan = message.pan,
                    transactionType = message.transactionType,
                    authorisationCode = message.authorisationCode,
                    transactionDateTime = message.transactionTimeData
                )
                is Ecr17NegativePreAuthClosureResponse -> appendBasicNegativeData(
                    failureDescription = message.failureDescription
                )
            }

            // The card type, acquirer ID, STAN, sequential number and action code follow every
            // variant in the same form.
            appendBasicEnd(message)

            // The DCC tail is added only for the two WithDcc types. Each has its own overload
            // because the two types are handled separately rather than through a shared parent.
            when (message) {
                is Ecr17PositivePreAuthClosureWithDccResponse -> appendDccEnd(message)
                is Ecr17NegativePreAuthClosureWithDccResponse -> appendDccEnd(message)
                else -> Unit
            }
        }

        return builder.build()
    }

    /**
     * The positive middle block: a 19-byte PAN, the transaction type value, a 6-byte authorisation
     * code and the raw date-time bytes.
     */
    private fun ByteArrayBuilder.appendBasicPositiveData(
        pan: String,
        transactionType: Ecr17TransactionType,
        authorisationCode: String,
        transactionDateTime: String
    ) {
        // Pads with '0' through FillStart, so a 16-digit PAN takes 3 fill bytes to reach 19.
        append(
            size = 19,
            value = pan.toByteArray(Charsets.US_ASCII),
            fillRestWith = FillStart(byte = '0'.code.toByte())
        )

        append(transactionType.value)

        // Unlike the numeric fields, the authorisation code is filled with spaces.
        append(
            size = 6,
            value = authorisationCode.toByteArray(Charsets.US_ASCII),
            fillRestWith = FillStart(byte = 0x20.toByte())
        )

        // The date-time is appended unpadded, so its string length alone decides where the card
        // type lands.
        append(transactionDateTime.toByteArray(Charsets.US_ASCII))
    }

    /**
     * Writes the negative counterpart of the positive block, a 24-byte failure description and 11
     * zero bytes, so the shared end starts at a fixed offset in both cases.
     */
    private fun ByteArrayBuilder.appendBasicNegativeData(
        failureDescription: String
    ) {
        // Text is filled with trailing spaces via FillEnd, so "DECLINED" (8 bytes) gets 16 spaces.
        append(
            size = 24,
            value = failureDescription.toByteArray(Charsets.US_ASCII),
            fillRestWith = FillEnd(byte = 0x20.toByte())
        )

        // These 11 '0' bytes fill the room that the positive variant uses for other fields.
        append('0'.code.toByte(), 11)
    }

    /**
     * The shared trailing block. Its numeric fields use '0' fill and the acquirer ID uses space
     * fill.
     */
    private fun ByteArrayBuilder.appendBasicEnd(
        message: Ecr17PreAuthClosureResponse
    ) {
        append(message.cardType.value)

        // The acquirer ID is text, padded with spaces at the end to 11 bytes.
        append(
            size = 11,
            value = message.acquirerId.toByteArray(Charsets.US_ASCII),
            fillRestWith = FillEnd(byte = 0x20.toByte())
        )

        // The STAN and the sequential number are each 6 bytes, zero-filled, so a STAN of "123" is
        // written as "000123".
        append(
            size = 6,
            value = message.stan.toByteArray(Charsets.US_ASCII),
            fillRestWith = FillStart(byte = '0'.code.toByte())
        )

        append(
            size = 6,
            value = message.onlineTransactionSequentialNumber
                .toByteArray(Charsets.US_ASCII),
            fillRestWith = FillStart(byte = '0'.code.toByte())
        )

        // The action code is a 3-byte zero-filled field.
        append(
            size = 3,
            value = message.actionCode.toByteArray(Charsets.US_ASCII),
            fillRestWith = FillStart(byte = '0'.code.toByte())
        )
    }

    /**
     * Unpacks the positive DCC response into the shared appendDccEnd below.
     */
    private fun ByteArrayBuilder.appendDccEnd(
        message: Ecr17PositivePreAuthClosureWithDccResponse
    ) {
        appendDccEnd(
            isDccAccepted = message.isDccAccepted,
            transactionExchangeRate = message.transactionExchangeRate,
            transactionCurrencyCode = message.transactionCurrencyCode,
            amountInTransactionCurrency = message.amountInTransactionCurrency,
            transactionCurrencyDecimalPoints = message
                .transactionCurrencyDecimalPoints
        )
    }

    /**
     * Unpacks the negative DCC response into the same shared appendDccEnd, so both results write
     * an identical tail.
     */
    private fun ByteArrayBuilder.appendDccEnd(
        message: Ecr17NegativePreAuthClosureWithDccResponse
    ) {
        appendDccEnd(
            isDccAccepted = message.isDccAccepted,
            transactionExchangeRate = message.transactionExchangeRate,
            transactionCurrencyCode = message.transactionCurrencyCode,
            amountInTransactionCurrency = message.amountInTransactionCurrency,
            transactionCurrencyDecimalPoints = message
                .transactionCurrencyDecimalPoints
        )
    }

    /**
     * Writes the DCC tail in reader order: a flag byte, an 8-byte rate, the currency code, a
     * 12-byte amount, one decimals byte and 10 zero bytes.
     */
    private fun ByteArrayBuilder.appendDccEnd(
        isDccAccepted: Boolean,
        transactionExchangeRate: String,
        transactionCurrencyCode: String,
        amountInTransactionCurrency: String,
        transactionCurrencyDecimalPoints: String
    ) {
        // Writes '1' or '0', the only two flag bytes that readIsDccAccepted accepts.
        if (isDccAccepted) {
            append('1'.code.toByte())
        } else {
            append('0'.code.toByte())
        }
        // The rate is filled with spaces, not zeros, to 8 bytes, matching the 8 bytes that
        // readDccRate reads.
        append(
            size = 8,
            value = transactionExchangeRate.toByteArray(Charsets.US_ASCII),
            fillRestWith = FillStart(byte = ' '.code.toByte())
        )
        // The currency code is written without padding, so it must be exactly 3 characters for the
        // amount to start at offset 86 as DCC_AMOUNT_POS expects.
        append(transactionCurrencyCode.toByteArray(Charsets.US_ASCII))
        // Zero-filled to 12 bytes, matching DCC_AMOUNT_LEN.
        append(
            size = 12,
            value = amountInTransactionCurrency.toByteArray(Charsets.US_ASCII),
            fillRestWith = FillStart(byte = '0'.code.toByte())
        )
        // The decimals are written unpadded, so a single character keeps them aligned with the
        // one-byte read at offset 98.
        append(transactionCurrencyDecimalPoints.toByteArray(Charsets.US_ASCII))

        // Ten trailing '0' bytes follow the decimals field. The reader does not use them.
        append('0'.code.toByte(), 10)
    }

    /**
     * Lists the two codes that readSupportedMessageData can dispatch on. Any other code reaching
     * it would throw.
     */
    override val expectedMessageCodes: List<Ecr17MessageCode>
        get() = listOf(
            Ecr17MessageCode.C_LOWER,
            Ecr17MessageCode.V_LOWER
        )

    /**
     * Holds the byte offsets and lengths for the DCC fields, which sit contiguously from offset
     * 74: flag at 74, rate at 75 to 82, currency code at 83 to 85, amount at 86 to 97 and decimals
     * at 98.
     */
    companion object {

        /**
         * Describes position of 'Currency exchange transaction flag field in
         * message.
         */
        private const val DCC_FLAG_POS = 74

        /**
         * Describes position of 'Currency exchange transaction rate' field in
         * message.
         */
        private const val DCC_RATE_POS = 75

        /**
         * Describes length of 'Currency exchange transaction rate' field in
         * message.
         */
        private const val DCC_RATE_LEN = 8

        /**
         * Describes position of 'Currency exchange transaction currency code'
         * field in message.
         */
        private const val DCC_CURRENCY_CODE_POS = 83

        /**
         * Describes length of 'Currency exchange transaction currency code'
         * field in message.
         */
        private const val DCC_CURRENCY_CODE_LEN = 3

        /**
         * Describes position of 'Currency exchange transaction currency amount'
         * field in message.
         */
        private const val DCC_AMOUNT_POS = 86

        /**
         * Describes length of 'Currency exchange transaction currency amount'
         * field in message.
         */
        private const val DCC_AMOUNT_LEN = 12

        /**
         * Describes position of 'Currency exchange decimal position' field in
         * message.
         */
        private const val DCC_DECIMALS_POS = 98

    }

}
