/*
 * Converts ECR17 payment response frames for message codes E, V and E_LOWER between raw byte
 * arrays and typed response objects. Reading dispatches on the message code and then the
 * transaction result to one of six builders, which pull fixed-offset fields through shared read
 * helpers and the offsets in the companion object. Writing runs the other way: writeMessage
 * appends the header and result, a variant-specific basic block from the top-level
 * ByteArrayBuilder extensions, card type, acquirer, STAN and sequence number, then a trailing
 * extension or DCC section. Read offsets and written widths must stay in step, since changing one
 * field's width shifts every field after it.
 */
package pl.jaldevan.ecr17.parser.payment

import kotlin.text.Charsets
import pl.jaldevan.ecr17.message.response.Ecr17ExtensionOfPaymentResult
import pl.jaldevan.ecr17.message.response.Ecr17NegativePaymentResponse
import pl.jaldevan.ecr17.message.response.Ecr17NegativePaymentWithDccResponse
import pl.jaldevan.ecr17.message.response.Ecr17NegativePreAuthResponse
import pl.jaldevan.ecr17.message.response.Ecr17PaymentResponse
import pl.jaldevan.ecr17.message.response.Ecr17PositivePaymentResponse
import pl.jaldevan.ecr17.message.response.Ecr17PositivePaymentWithDccResponse
import pl.jaldevan.ecr17.message.response.Ecr17PositivePreAuthResponse
import pl.jaldevan.ecr17.message.shared.Ecr17CardType
import pl.jaldevan.ecr17.message.shared.Ecr17MessageCode
import pl.jaldevan.ecr17.message.shared.Ecr17TransactionResult
import pl.jaldevan.ecr17.message.shared.Ecr17TransactionType
import pl.jaldevan.ecr17.parser.Ecr17IndividualResponseMessageParser
import pl.jaldevan.ecr17.utils.ByteArrayBuilder
import pl.jaldevan.ecr17.utils.FillEnd
import pl.jaldevan.ecr17.utils.FillStart

/**
 * One instance handles both directions for every payment response variant, selecting the layout by
 * message code on read and by runtime type on write.
 */
internal class Ecr17PaymentResponseParser : Ecr17IndividualResponseMessageParser<Ecr17PaymentResponse>
{
    /**
     * readSupportedMessageData has a branch for each of these three codes; any other code falls to
     * its IllegalArgumentException branch.
     */
    override val expectedMessageCodes: List<Ecr17MessageCode>
        get() = listOf(
            Ecr17MessageCode.E,
            Ecr17MessageCode.V,
            Ecr17MessageCode.E_LOWER
        )

    /**
     * Fields are read at offsets up to 106, well beyond this minimum, so a frame that passes this
     * length can still fail inside the individual readers.
     */
    override val expectedMinimalMessageLength: Int
        get() = 17

    /**
     * The transaction result is read here to pick a builder and read again inside that builder. A
     * result other than OK or NOK throws a plain Exception rather than the
     * IllegalArgumentException used for an unknown code.
     */
    override fun readSupportedMessageData(message: ByteArray): Ecr17PaymentResponse =
        when (readMessageCode(message))
        {
            Ecr17MessageCode.E ->
                when (readTransactionResult(message))
                {
                    Ecr17TransactionResult.OK ->
                        parsePositiveResponse(message)
                    Ecr17TransactionResult.NOK ->
                        parseNegativeResponse(message)
                    else ->
                        throw  Exception("Unexpected")
                }
            Ecr17MessageCode.V ->
                when (readTransactionResult(message))
                {
                    Ecr17TransactionResult.OK ->
                        parsePositiveWithDccResponse(message)
                    Ecr17TransactionResult.NOK ->
                        parseNegativeWithDccResponse(message)
                    else ->
                        throw  Exception("Unexpected")
                }
            Ecr17MessageCode.E_LOWER ->
                when (readTransactionResult(message))
                {
                    Ecr17TransactionResult.OK ->
                        parsePositivePreAuthResponse(message)
                    Ecr17TransactionResult.NOK ->
                        parseNegativePreAuthResponse(message)
                    else ->
                        throw  Exception("Unexpected")
                }
            else ->
                throw IllegalArgumentException("Unable parse message")
        }

    /**
     * The extension stays nullable here: a frame too short for the trailing action code and
     * original amount still parses, with extensionOfPaymentResult set to null.
     */
    private fun parsePositiveResponse(message: ByteArray): Ecr17PositivePaymentResponse = Ecr17PositivePaymentResponse(
        terminalId = readTerminalId(message),
        transactionResult = readTransactionResult(message),
        cardType = readCardType(message),
        acquirerId = readAcquiredId(message),
        stan = readStan(message),
        onlineTransactionSequentialNumber = readOnlineTransactionSequentialNumber(message),
        extensionOfPaymentResult = readExtensionOfPaymentResult(message),
        pan = readPan(message),
        transactionType = readTransactionType(message),
        authorisationCode = readAuthorisationCode(message),
        transactionTimeData = readTransactionTimeData(message)
    )

    /**
     * Unlike the plain positive case, a missing or unreadable extension throws RuntimeException,
     * because the DCC fields at offsets 82 to 106 sit after it.
     */
    private fun parsePositiveWithDccResponse(message: ByteArray) = Ecr17PositivePaymentWithDccResponse(
        terminalId = readTerminalId(message),
        transactionResult = readTransactionResult(message),
        cardType = readCardType(message),
        acquirerId = readAcquiredId(message),
        stan = readStan(message),
        onlineTransactionSequentialNumber = readOnlineTransactionSequentialNumber(message),
        extensionOfPaymentResult = readExtensionOfPaymentResult(message) ?: throw RuntimeException(),
        pan = readPan(message),
        transactionType = readTransactionType(message),
        authorisationCode = readAuthorisationCode(message),
        transactionTimeData = readTransactionTimeData(message),
        isDccAccepted = readIsDccAccepted(message),
        transactionExchangeRate = readTransactionExchangeRate(message),
        transactionCurrencyCode = readTransactionCurrencyCode(message),
        transactionAmount = readTransactionAmount(message),
        transactionCurrencyDecimalPoints = readTransactionCurrencyDecimalPoints(message)
    )

    /**
     * Carries no PAN, transaction type, authorisation code or time, because the negative layout
     * has a failure description in their place.
     */
    private fun parseNegativeResponse(message: ByteArray): Ecr17NegativePaymentResponse = Ecr17NegativePaymentResponse(
        terminalId = readTerminalId(message),
        transactionResult = readTransactionResult(message),
        cardType = readCardType(message),
        acquirerId = readAcquiredId(message),
        stan = readStan(message),
        onlineTransactionSequentialNumber = readOnlineTransactionSequentialNumber(message),
        extensionOfPaymentResult = readExtensionOfPaymentResult(message),
        failureDescription = readFailureDescription(message)
    )

    private fun parseNegativeWithDccResponse(message: ByteArray): Ecr17NegativePaymentWithDccResponse =
        Ecr17NegativePaymentWithDccResponse(
            terminalId = readTerminalId(message),
            transactionResult = readTransactionResult(message),
            cardType = readCardType(message),
            acquirerId = readAcquiredId(message),
            stan = readStan(message),
            onlineTransactionSequentialNumber = readOnlineTransactionSequentialNumber(message),
            extensionOfPaymentResult = readExtensionOfPaymentResult(message) ?: throw RuntimeException(),
            failureDescription = readFailureDescription(message),
            isDccAccepted = readIsDccAccepted(message),
            transactionExchangeRate = readTransactionExchangeRate(message),
            transactionCurrencyCode = readTransactionCurrencyCode(message),
            transactionAmount = readTransactionAmount(message),
            transactionCurrencyDecimalPoints = readTransactionCurrencyDecimalPoints(message)
        )

    /**
     * Card type, acquirer, STAN and sequence number come from pre-auth readers, not the shared
     * ones, because the longer pre-auth basic block moves them. The action code is read from
     * offset 57, and a missing one throws.
     */
    private fun parsePositivePreAuthResponse(message: ByteArray) = Ecr17PositivePreAuthResponse(
        terminalId = readTerminalId(message),
        transactionResult = readTransactionResult(message),
        pan = readPan(message),
        transactionType = readTransactionType(message),
        authorisationCode = readAuthorisationCode(message),
        preAuthAmount = readPreAuthAmount(message),
        preAuthCode = readPreAuthCode(message),
        extensionOfPaymentResult = readExtensionOfPreAuthResult(message, PRE_AUTH_POSITIVE_ACTION_CODE_POSITION) ?: throw RuntimeException(),
        transactionTimeData = readPreAuthTransactionTimeData(message),
        cardType = readPreAuthCardType(message),
        acquirerId = readPreAuthAcquiredId(message),
        stan = readPreAuthStan(message),
        onlineTransactionSequentialNumber = readPreAuthOnlineTransactionSequentialNumber(message),
    )

    /**
     * The action code offset is 36 here rather than 57, and a missing action code leaves the
     * extension null instead of throwing.
     */
    private fun parseNegativePreAuthResponse(message: ByteArray) = Ecr17NegativePreAuthResponse(
        terminalId = readTerminalId(message),
        transactionResult = readTransactionResult(message),
        cardType = readPreAuthCardType(message),
        acquirerId = readPreAuthAcquiredId(message),
        stan = readPreAuthStan(message),
        onlineTransactionSequentialNumber = readPreAuthOnlineTransactionSequentialNumber(message),
        extensionOfPaymentResult = readExtensionOfPreAuthResult(message, PRE_AUTH_NEGATIVE_ACTION_CODE_POSITION),
        failureDescription = readFailureDescription(message)
    )

    /**
     * A single byte at offset 70 is wrapped as-is, with no range check.
     */
    private fun readPreAuthCardType(message: ByteArray): Ecr17CardType = Ecr17CardType(
        message[PRE_AUTH_CARD_TYPE_POSITION]
    )

    // Optional trailing fields: null when any of them can't be read
    private fun readExtensionOfPaymentResult(message: ByteArray): Ecr17ExtensionOfPaymentResult?
    {
        // runCatching turns any exception from the reader, such as an out-of-range index, into
        // null, and a null result also ends the read.
        val actionCode = runCatching { readActionCode(message) }.getOrNull() ?: return null
        // Both parts are required, so an action code without an original amount still gives a null
        // extension, not a partial one.
        val originalTransactionAmount = runCatching { readOriginalTransactionAmount(message) }.getOrNull() ?: return null
        return Ecr17ExtensionOfPaymentResult(
            actionCode = actionCode,
            originalTransactionAmount = originalTransactionAmount
        )
    }

    private fun readExtensionOfPreAuthResult(message: ByteArray, actionCodePosition: Int): Ecr17ExtensionOfPaymentResult?
    {
        // The pre-auth layout has no original amount, so this field is always null for pre-auth
        // results. The action code sits inside the basic data, where the writer puts it.
        val actionCode = runCatching {
            // For a positive response this covers 57 up to 60, with PRE_AUTH_ACTION_CODE_LENGTH 3.
            message.readString(actionCodePosition, actionCodePosition + PRE_AUTH_ACTION_CODE_LENGTH)
        }.getOrNull() ?: return null
        return Ecr17ExtensionOfPaymentResult(
            actionCode = actionCode,
            originalTransactionAmount = null
        )
    }

    /**
     * Bytes 74 up to 82 end right where the DCC flag at IS_DCC_ACCEPTED begins. This keeps the
     * extension and the DCC block contiguous for the V code.
     */
    private fun readOriginalTransactionAmount(message: ByteArray): String = message.readString(
        ORIGINAL_TRANSACTION_AMOUNT_POSITION,
        ORIGINAL_TRANSACTION_AMOUNT_POSITION + ORIGINAL_TRANSACTION_AMOUNT_LENGTH
    )

    /**
     * The width of 7 is inline: 60 + 7 = 67, then the three zero bytes the writer adds after the
     * date reach 70, the pre-auth card type offset.
     */
    private fun readPreAuthTransactionTimeData(message: ByteArray): String = message.readString(
        PRE_AUTH_TRANSACTION_TIME_DATA_POSITION,
        PRE_AUTH_TRANSACTION_TIME_DATA_POSITION + 7
    )

    /**
     * Exactly one byte, ASCII '0' or '1'. Any other value throws instead of defaulting, so a
     * corrupt flag is never read as a decision.
     */
    private fun readIsDccAccepted(message: ByteArray): Boolean = when (message[IS_DCC_ACCEPTED])
    {
        '0'.code.toByte() -> false
        '1'.code.toByte() -> true
        else -> throw IllegalArgumentException("Wrong value of 'Currency exchange transaction flag'")
    }

    /**
     * Offsets chain from the flag: 83 + 8 = 91 for the currency code, 91 + 3 = 94 for the amount,
     * 94 + 12 = 106 for the decimal points.
     */
    private fun readTransactionExchangeRate(message: ByteArray): String = message.readString(
        TRANSACTION_EXCHANGE_RATE_POSITION,
        TRANSACTION_EXCHANGE_RATE_POSITION + TRANSACTION_EXCHANGE_RATE_LENGTH
    )

    private fun readTransactionCurrencyCode(message: ByteArray): String = message.readString(
        TRANSACTION_CURRENCY_CODE_POSITION,
        TRANSACTION_CURRENCY_CODE_POSITION + TRANSACTION_CURRENCY_CODE_LENGTH
    )

    private fun readTransactionAmount(message: ByteArray): String = message.readString(
        TRANSACTION_AMOUNT_POSITION,
        TRANSACTION_AMOUNT_POSITION + TRANSACTION_AMOUNT_LENGTH
    )

    /**
     * Offsets 40 up to 48, directly followed by the pre-auth code at 48.
     */
    private fun readPreAuthAmount(message: ByteArray): String = message.readString(
        PRE_AUTH_AMOUNT_POSITION,
        PRE_AUTH_AMOUNT_POSITION + PRE_AUTH_AMOUNT_LENGTH
    )


    /**
     * A single byte at 106, kept as text rather than converted to a number.
     */
    private fun readTransactionCurrencyDecimalPoints(message: ByteArray): String = message.readString(
        TRANSACTION_CURRENCY_DECIMAL_POINTS_POSITION,
        TRANSACTION_CURRENCY_DECIMAL_POINTS_POSITION + TRANSACTION_CURRENCY_DECIMAL_POINTS_LENGTH
    )

    /**
     * Nine bytes, 48 up to 57, ending where the positive pre-auth action code starts.
     */
    private fun readPreAuthCode(message: ByteArray): String = message.readString(
        PRE_AUTH_CODE_POSITION,
        PRE_AUTH_CODE_POSITION + PRE_AUTH_CODE_LENGTH
    )

    /**
     * Appends fields in strict frame order, so the order of the builder calls is the wire layout.
     * Moving a call shifts every field after it and breaks the fixed offsets the readers use.
     */
    override fun writeMessage(message: Ecr17PaymentResponse): ByteArray
    {
        val builder = ByteArrayBuilder()
        // appendBeginning writes the parts shared by all ECR17 messages from the terminal id and
        // message code, before anything specific to payments.
        builder.appendBeginning(message.terminalId, message.messageCode)
        // The transaction result byte comes before any variant data, matching the reader, which
        // picks positive or negative parsing from it.
        builder.append(message.transactionResult.value)

        // Pre-auth types are tested first. Types matching none of the four branches, including the
        // DCC classes unless they extend one of them, add no basic block here.
        when (message)
        {
            is Ecr17PositivePreAuthResponse ->
                builder.appendPreAuthBasicPositiveData(
                    message.pan,
                    message.transactionType,
                    message.authorisationCode,
                    message.preAuthAmount,
                    message.preAuthCode,
                    message.extensionOfPaymentResult?.actionCode ?: "",
                    message.transactionTimeData
                )
            is Ecr17NegativePreAuthResponse ->
                builder.appendPreAuthBasicNegativeData(
                    message.failureDescription,
                    message.extensionOfPaymentResult?.actionCode ?: ""
                )
            is Ecr17PositivePaymentResponse ->
                builder.appendBasicPositiveData(
                    message.pan,
                    message.transactionType,
                    message.authorisationCode,
                    message.transactionTimeData
                )
            is Ecr17NegativePaymentResponse ->
                builder.appendBasicNegativeData(
                    message.failureDescription
                )
            else -> Unit
        }

        // This shared tail is written for every variant, but the pre-auth readers take these
        // fields from their own pre-auth offsets, starting at 70 for the card type.
        builder.append(message.cardType.value)
        // The acquirer id is padded at the end with spaces to 11 bytes, so a short id such as
        // "123" is written as "123" plus eight spaces.
        builder.append(
            11,
            message.acquirerId.toByteArray(Charsets.US_ASCII),
            FillEnd(' '.code.toByte())
        )
        // STAN and sequence number are six bytes each, padded at the start with '0', so "42"
        // becomes "000042".
        builder.append(
            6,
            message.stan.toByteArray(Charsets.US_ASCII),
            FillStart('0'.code.toByte())
        )
        builder.append(
            6,
            message.onlineTransactionSequentialNumber.toByteArray(Charsets.US_ASCII),
            FillStart('0'.code.toByte())
        )
        // Only one trailing form is written. The DCC types add the extension and then the DCC
        // block, positive pre-auth adds zero filler, and the remaining types add the extension
        // only when it is present.
        if (message is Ecr17PositivePaymentWithDccResponse)
        {
            // A DCC object always holds an extension, because its parser throws when one is
            // missing, so this overload writes 3 or 11 bytes before the DCC data.
            builder.append(message.extensionOfPaymentResult)
            builder.appendDccEnd(
                message.isDccAccepted,
                message.transactionExchangeRate,
                message.transactionCurrencyCode,
                message.transactionAmount,
                message.transactionCurrencyDecimalPoints)
        }
        else if (message is Ecr17NegativePaymentWithDccResponse)
        {
            builder.append(message.extensionOfPaymentResult)
            builder.appendDccEnd(
                message.isDccAccepted,
                message.transactionExchangeRate,
                message.transactionCurrencyCode,
                message.transactionAmount,
                message.transactionCurrencyDecimalPoints)
        }
        else if (message is Ecr17PositivePreAuthResponse)
        {
            // Twelve '0' bytes stand in for the trailing area. The positive pre-auth action code
            // has already been written inside the basic block.
            builder.append('0'.code.toByte(), 12)
        }
        else if (message.extensionOfPaymentResult != null)
        {
            // The extension takes 3 or 11 bytes, and ten '0' bytes follow. A null extension writes
            // no trailing section at all.
            builder.append(message.extensionOfPaymentResult!!)
            builder.append('0'.code.toByte(), 10)
        }

        return builder.build()
    }

    companion object
    {
        // Offsets and lengths are zero-based byte indices into the whole frame. They must agree
        // with the widths the writer appends, since none of them is computed.
        private const val PRE_AUTH_CARD_TYPE_POSITION = 70

        // Eight bytes, 74 through 81. The next offset, 82, is the DCC flag.
        private const val ORIGINAL_TRANSACTION_AMOUNT_POSITION = 74
        private const val ORIGINAL_TRANSACTION_AMOUNT_LENGTH = 8

        private const val PRE_AUTH_TRANSACTION_TIME_DATA_POSITION = 60

        private const val IS_DCC_ACCEPTED = 82

        private const val TRANSACTION_EXCHANGE_RATE_POSITION = 83
        private const val TRANSACTION_EXCHANGE_RATE_LENGTH = 8

        private const val TRANSACTION_CURRENCY_CODE_POSITION = 91
        private const val TRANSACTION_CURRENCY_CODE_LENGTH = 3

        private const val TRANSACTION_AMOUNT_POSITION = 94
        private const val TRANSACTION_AMOUNT_LENGTH = 12

        private const val TRANSACTION_CURRENCY_DECIMAL_POINTS_POSITION = 106
        private const val TRANSACTION_CURRENCY_DECIMAL_POINTS_LENGTH = 1

        // The pre-auth amount (40..47), pre-auth code (48..56), action code (57..59) and time
        // (60..66) are laid out back to back.
        private const val PRE_AUTH_AMOUNT_POSITION = 40
        private const val PRE_AUTH_AMOUNT_LENGTH = 8

        private const val PRE_AUTH_CODE_POSITION = 48
        private const val PRE_AUTH_CODE_LENGTH = 9

        // The pre-auth action code follows the pre-auth code (57..59) in a positive response and
        // the failure description (36..38) in a negative one.
        private const val PRE_AUTH_POSITIVE_ACTION_CODE_POSITION = 57
        private const val PRE_AUTH_NEGATIVE_ACTION_CODE_POSITION = 36
        private const val PRE_AUTH_ACTION_CODE_LENGTH = 3
    }
}

/**
 * Appends data common to all application type payment response message data variants to this
 * [ByteArrayBuilder]
 *
 * This method shall append 44 bytes (N19R, N1, AN6 and N18)
 *
 * @param pan PAN
 * @param transactionType Type of transaction
 * @param authorisationCode Authorisation code
 * @param transactionDateTime Transaction date and time. the expected format is according to ISO
 *   table: <year><month><day><hours><minutes>. AA MM DD HH MI. For example: 150822143129. The data
 *   being set here should be application provided already formatted as described above.
 */
internal fun ByteArrayBuilder.appendBasicPositiveData(
    pan: String,
    transactionType: Ecr17TransactionType,
    authorisationCode: String,
    transactionDateTime: String
) {
    // The PAN is padded at the start with '0' to 19 bytes, so a 16-digit PAN gets three leading
    // zeros.
    append(19, pan.toByteArray(Charsets.US_ASCII), FillStart('0'.code.toByte()))
    append(transactionType.value)
    // The authorisation code is padded with leading spaces to 6 bytes, unlike the zero-padded
    // numeric fields.
    append(6, authorisationCode.toByteArray(Charsets.US_ASCII), FillStart(' '.code.toByte()))
    // The date is appended raw, with no padding or length check, so its length decides where every
    // later field in the frame lands.
    append(transactionDateTime.toByteArray(Charsets.US_ASCII))
}

/**
 * Appends data common to pre-auth application type payment response message data variants to this
 * [ByteArrayBuilder]
 *
 * This method shall append 67 bytes (N19R, N1, AN6, N8, AN9, N3, N18 and N3)
 *
 * @param pan PAN
 * @param transactionType Transaction type
 * @param authorisationCode Authorisation code
 * @param preAuthAmount Pre auth amount
 * @param preAuthCode Pre auth code
 * @param actionCode Action code
 * @param transactionDateTime Transaction date and time. the expected format is according to ISO:
 *   <year><month><day><hours><minutes>. For example: 150822143129. The data being set here should
 *   be application provided already formatted as above.
 */
internal fun ByteArrayBuilder.appendPreAuthBasicPositiveData(
    pan: String,
    transactionType: Ecr17TransactionType,
    authorisationCode: String,
    preAuthAmount: String,
    preAuthCode: String,
    actionCode: String,
    transactionDateTime: String
) {
    append(19, pan.toByteArray(Charsets.US_ASCII), FillStart('0'.code.toByte()))
    append(transactionType.value)
    append(6, authorisationCode.toByteArray(Charsets.US_ASCII), FillStart(' '.code.toByte()))
    // The amount is padded with leading zeros to 8 bytes, while the pre-auth code below is padded
    // at the end with spaces to 9 bytes.
    append(8, preAuthAmount.toByteArray(Charsets.US_ASCII), FillStart('0'.code.toByte()))
    append(9, preAuthCode.toByteArray(Charsets.US_ASCII), FillEnd(' '.code.toByte()))
    // The action code is padded with leading '0' to 3 bytes, so an empty action code becomes
    // "000".
    append(3, actionCode.toByteArray(Charsets.US_ASCII), FillStart('0'.code.toByte()))
    // The fixed widths before this point add up to 19 + 1 + 6 + 8 + 9 + 3 = 46 bytes. The date
    // text follows with no length check.
    append(transactionDateTime.toByteArray(Charsets.US_ASCII))
    // The three '0' bytes end the block. With a 7-byte date, they bring the pre-auth card type to
    // offset 70, where the reader expects it.
    append('0'.code.toByte(), 3)
}

/**
 * Appends data common to all application type payment response message data variants to this
 * [ByteArrayBuilder]
 *
 * This method shall append 35 bytes (AN24 and N11)
 *
 * @param failureDescription Failure description
 */
internal fun ByteArrayBuilder.appendBasicNegativeData(failureDescription: String) {
    // The description is padded at the end with spaces to 24 bytes. Eleven '0' bytes follow,
    // bringing the block to 35.
    append(24, failureDescription.toByteArray(Charsets.US_ASCII), FillEnd(' '.code.toByte()))
    append('0'.code.toByte(), 11)
}

/**
 * Appends data common to pre-auth application type payment response message data variants to this
 * [ByteArrayBuilder]
 *
 * This method shall append 58 bytes (AN24, AN3 and N31)
 *
 * @param failureDescription Failure description
 * @param actionCode Action code
 */
internal fun ByteArrayBuilder.appendPreAuthBasicNegativeData(
    failureDescription: String,
    actionCode: String
) {
    append(24, failureDescription.toByteArray(Charsets.US_ASCII), FillEnd(' '.code.toByte()))
    // The action code here is padded with '0', whereas the general extension writer pads it with
    // spaces.
    append(3, actionCode.toByteArray(Charsets.US_ASCII), FillStart('0'.code.toByte()))
    // 24 + 3 + 31 = 58 bytes in total, the width the doc comment states.
    append('0'.code.toByte(), 31)
}

/**
 * Appends payment result extension data to this [ByteArrayBuilder]
 *
 * This method shall append 3 or 11 bytes
 *
 * @param extension Extension fo payment result (can contains action code and original transaction
 *   amount. If only action code is in passed [extension] then 3 bytes
 *   (AN3) will be appended. If both are contained then 11
 *   (AN3 and N8).
 */
internal fun ByteArrayBuilder.append(extension: Ecr17ExtensionOfPaymentResult) {
    // The action code is padded with leading spaces to 3 bytes. The pre-auth blocks pad their
    // action code with '0' instead.
    append(3, extension.actionCode.toByteArray(Charsets.US_ASCII), FillStart(' '.code.toByte()))
    // A null amount appends nothing, so the 3-byte form is written. Otherwise the amount is padded
    // with leading zeros to 8 bytes, giving 11.
    extension.originalTransactionAmount
        ?.let { it.toByteArray(Charsets.US_ASCII) }
        ?.let { append(8, it, FillStart('0'.code.toByte())) }
}

/**
 * Appends DCC ending data values to this [ByteArrayBuilder]
 *
 * @param isDccAccepted Specifies if DCC was performed during this transaction
 * @param transactionExchangeRate Transaction exchange rate
 * @param transactionCurrencyCode Transaction currency code
 * @param amountInTransactionCurrency Amount in transaction currency
 * @param transactionCurrencyDecimalPoints Transaction currency exponent
 */
internal fun ByteArrayBuilder.appendDccEnd(
    isDccAccepted: Boolean,
    transactionExchangeRate: String,
    transactionCurrencyCode: String,
    amountInTransactionCurrency: String,
    transactionCurrencyDecimalPoints: String
) {
    // The flag byte is '1' or '0', the only values readIsDccAccepted accepts back.
    if (isDccAccepted) {
        append('1'.code.toByte())
    } else {
        append('0'.code.toByte())
    }
    // The exchange rate is padded with leading spaces to 8 bytes, while the amount below is padded
    // with leading zeros to 12.
    append(8, transactionExchangeRate.toByteArray(Charsets.US_ASCII), FillStart(' '.code.toByte()))
    // The currency code and decimal points are written raw, with no padding. The reader expects
    // exactly 3 and 1 bytes, at offsets 91 and 106.
    append(transactionCurrencyCode.toByteArray(Charsets.US_ASCII))
    append(12, amountInTransactionCurrency.toByteArray(Charsets.US_ASCII), FillStart('0'.code.toByte()))
    append(transactionCurrencyDecimalPoints.toByteArray(Charsets.US_ASCII))
    // With a 3-byte currency and a 1-byte exponent, the block is 1 + 8 + 3 + 12 + 1 + 10 = 35
    // bytes.
    append('0'.code.toByte(), 10)
}
