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
import pl.jaldevan.ecr17.parser.Ecr17IndividualResponseMessageParser
import pl.jaldevan.ecr17.utils.ByteArrayBuilder
import pl.jaldevan.ecr17.utils.FillEnd
import pl.jaldevan.ecr17.utils.FillStart

internal class Ecr17PaymentResponseParser : Ecr17IndividualResponseMessageParser<Ecr17PaymentResponse>
{
    override val expectedMessageCodes: List<Ecr17MessageCode>
        get() = listOf(
            Ecr17MessageCode.E,
            Ecr17MessageCode.V,
            Ecr17MessageCode.E_LOWER
        )

    /**
     * This minimum covers only the header. Fields at higher offsets (up to 106) can still be out
     * of range, and only the extension reads catch that.
     */
    override val expectedMinimalMessageLength: Int
        get() = 17

    override fun readSupportedMessageData(message: ByteArray): Ecr17PaymentResponse =
        when (readMessageCode(message))
        {
            // The message code picks the family and the transaction result picks positive or
            // negative. Any other result is rejected.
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

    private fun parsePositiveResponse(message: ByteArray): Ecr17PositivePaymentResponse = Ecr17PositivePaymentResponse(
        terminalId = readTerminalId(message),
        result = readTransactionResult(message),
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

    private fun parsePositiveWithDccResponse(message: ByteArray) = Ecr17PositivePaymentWithDccResponse(
        terminalId = readTerminalId(message),
        result = readTransactionResult(message),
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

    private fun parseNegativeResponse(message: ByteArray): Ecr17NegativePaymentResponse = Ecr17NegativePaymentResponse(
        terminalId = readTerminalId(message),
        result = readTransactionResult(message),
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
            result = readTransactionResult(message),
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

    private fun parsePositivePreAuthResponse(message: ByteArray) = Ecr17PositivePreAuthResponse(
        terminalId = readTerminalId(message),
        result = readTransactionResult(message),
        pan = readPan(message),
        transactionType = readTransactionType(message),
        authorisationCode = readAuthorisationCode(message),
        preAuthAmount = readPreAuthAmount(message),
        preAuthCode = readPreAuthCode(message),
        extensionOfPaymentResult = readExtensionOfPreAuthResult(message) ?: throw RuntimeException(),
        transactionTimeData = readPreAuthTransactionTimeData(message),
        cardType = readPreAuthCardType(message),
        acquirerId = readPreAuthAcquiredId(message),
        stan = readPreAuthStan(message),
        onlineTransactionSequentialNumber = readPreAuthOnlineTransactionSequentialNumber(message),
    )

    private fun parseNegativePreAuthResponse(message: ByteArray) = Ecr17NegativePreAuthResponse(
        terminalId = readTerminalId(message),
        result = readTransactionResult(message),
        cardType = readPreAuthCardType(message),
        acquirerId = readPreAuthAcquiredId(message),
        stan = readPreAuthStan(message),
        onlineTransactionSequentialNumber = readPreAuthOnlineTransactionSequentialNumber(message),
        extensionOfPaymentResult = readExtensionOfPreAuthResult(message),
        failureDescription = readFailureDescription(message)
    )

    /**
     * Pre-auth messages keep the card type at byte 70, not where readCardType looks for payment
     * messages.
     */
    private fun readPreAuthCardType(message: ByteArray): Ecr17CardType = Ecr17CardType(
        message[PRE_AUTH_CARD_TYPE_POSITION]
    )

    // Optional trailing fields: null when any of them can't be read
    private fun readExtensionOfPaymentResult(message: ByteArray): Ecr17ExtensionOfPaymentResult?
    {
        // Any exception while reading, such as an index past the end of a short message, becomes
        // null here. The extension exists only when both the action code and the original amount
        // can be read.
        val actionCode = runCatching { readActionCode(message) }.getOrNull() ?: return null
        // A message that has the action code but is too short for the 8-byte amount at 74..81
        // still gives no extension at all.
        val originalTransactionAmount = runCatching { readOriginalTransactionAmount(message) }.getOrNull() ?: return null
        return Ecr17ExtensionOfPaymentResult(
            actionCode = actionCode,
            originalTransactionAmount = originalTransactionAmount
        )
    }

    private fun readExtensionOfPreAuthResult(message: ByteArray): Ecr17ExtensionOfPaymentResult?
    {
        // The pre-auth layout has no original amount, so this field is always null for pre-auth
        // results.
        val actionCode = runCatching { readActionCode(message) }.getOrNull() ?: return null
        return Ecr17ExtensionOfPaymentResult(
            actionCode = actionCode,
            originalTransactionAmount = null
        )
    }

    private fun readOriginalTransactionAmount(message: ByteArray): String = readString(
        message,
        ORIGINAL_TRANSACTION_AMOUNT_POSITION,
        ORIGINAL_TRANSACTION_AMOUNT_POSITION + ORIGINAL_TRANSACTION_AMOUNT_LENGTH
    )

    /**
     * The end bound is start + 7, so the read covers positions 60 to 66.
     */
    private fun readPreAuthTransactionTimeData(message: ByteArray): String = readString(
        message,
        PRE_AUTH_TRANSACTION_TIME_DATA_POSITION,
        PRE_AUTH_TRANSACTION_TIME_DATA_POSITION + 7
    )

    /**
     * Only ASCII '0' or '1' is accepted. A byte index of 82 on a shorter array throws
     * ArrayIndexOutOfBoundsException before the value is checked.
     */
    private fun readIsDccAccepted(message: ByteArray): Boolean = when (message[IS_DCC_ACCEPTED])
    {
        '0'.code.toByte() -> false
        '1'.code.toByte() -> true
        else -> throw IllegalArgumentException("Wrong value of 'Currency exchange transaction flag'")
    }

    private fun readTransactionExchangeRate(message: ByteArray): String = readString(
        message,
        TRANSACTION_EXCHANGE_RATE_POSITION,
        TRANSACTION_EXCHANGE_RATE_POSITION + TRANSACTION_EXCHANGE_RATE_LENGTH
    )

    private fun readTransactionCurrencyCode(message: ByteArray): String = readString(
        message,
        TRANSACTION_CURRENCY_CODE_POSITION,
        TRANSACTION_CURRENCY_CODE_POSITION + TRANSACTION_CURRENCY_CODE_LENGTH
    )

    private fun readTransactionAmount(message: ByteArray): String = readString(
        message,
        TRANSACTION_AMOUNT_POSITION,
        TRANSACTION_AMOUNT_POSITION + TRANSACTION_AMOUNT_LENGTH
    )

    private fun readPreAuthAmount(message: ByteArray): String = readString(
        message,
        PRE_AUTH_AMOUNT_POSITION,
        PRE_AUTH_AMOUNT_POSITION + PRE_AUTH_AMOUNT_LENGTH
    )


    private fun readTransactionCurrencyDecimalPoints(message: ByteArray): String = readString(
        message,
        TRANSACTION_CURRENCY_DECIMAL_POINTS_POSITION,
        TRANSACTION_CURRENCY_DECIMAL_POINTS_POSITION + TRANSACTION_CURRENCY_DECIMAL_POINTS_LENGTH
    )

    private fun readPreAuthCode(message: ByteArray): String = readString(
        message,
        PRE_AUTH_CODE_POSITION,
        PRE_AUTH_CODE_POSITION + PRE_AUTH_CODE_LENGTH
    )

    override fun writeMessage(message: Ecr17PaymentResponse): ByteArray
    {
        val builder = ByteArrayBuilder()
        appendBeginning(builder, message.terminalId, message.messageCode)
        builder.append(message.transactionResult.value)

        // For pre-auth responses the action code is written inside the basic data. A missing
        // extension writes an empty action code.
        when (message)
        {
            is Ecr17PositivePreAuthResponse ->
                appendPreAuthBasicPositiveData(
                    builder,
                    message.pan,
                    message.transactionType,
                    message.authorisationCode,
                    message.preAuthAmount,
                    message.preAuthCode,
                    message.extensionOfPaymentResult?.actionCode ?: "",
                    message.transactionTimeData
                )
            is Ecr17NegativePreAuthResponse ->
                appendPreAuthBasicNegativeData(
                    builder,
                    message.failureDescription,
                    message.extensionOfPaymentResult?.actionCode ?: ""
                )
            is Ecr17PositivePaymentResponse ->
                appendBasicPositiveData(
                    builder,
                    message.pan,
                    message.transactionType,
                    message.authorisationCode,
                    message.transactionTimeData
                )
            is Ecr17NegativePaymentResponse ->
                appendBasicNegativeData(
                    builder,
                    message.failureDescription
                )
            else -> Unit
        }

        // These fields are fixed-width and written in the same order they are read. For example, a
        // stan of "42" is written as "000042", and the acquirer id is padded with trailing spaces
        // to 11 bytes.
        builder.append(message.cardType.value)
        builder.append(
            11,
            message.acquirerId.toByteArray(Charsets.US_ASCII),
            FillEnd(' '.code.toByte())
        )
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
        // DCC responses write the full extension followed by the DCC block, starting with the
        // accepted flag.
        if (message is Ecr17PositivePaymentWithDccResponse)
        {
            append(builder, message.extensionOfPaymentResult)
            appendDccEnd(builder,
                message.isDccAccepted,
                message.transactionExchangeRate,
                message.transactionCurrencyCode,
                message.transactionAmount,
                message.transactionCurrencyDecimalPoints)
        }
        else if (message is Ecr17NegativePaymentWithDccResponse)
        {
            append(builder, message.extensionOfPaymentResult)
            appendDccEnd(builder,
                message.isDccAccepted,
                message.transactionExchangeRate,
                message.transactionCurrencyCode,
                message.transactionAmount,
                message.transactionCurrencyDecimalPoints)
        }
        else if (message is Ecr17PositivePreAuthResponse)
        {
            // The pre-auth action code was already written earlier, so the trailing 12 bytes are
            // all '0'.
            builder.append('0'.code.toByte(), 12)
        }
        else if (message.extensionOfPaymentResult != null)
        {
            // The null check is in the condition above. The extension is followed by 10 '0' bytes
            // of filler. When there is no extension, the message ends after the sequence number.
            append(builder, message.extensionOfPaymentResult!!)
            builder.append('0'.code.toByte(), 10)
        }

        return builder.build()
    }

    companion object
    {
        private const val PRE_AUTH_CARD_TYPE_POSITION = 70

        // This 8-byte field at 74..81 ends right where the DCC flag at 82 begins.
        private const val ORIGINAL_TRANSACTION_AMOUNT_POSITION = 74
        private const val ORIGINAL_TRANSACTION_AMOUNT_LENGTH = 8

        private const val PRE_AUTH_TRANSACTION_TIME_DATA_POSITION = 60

        private const val IS_DCC_ACCEPTED = 82

        // The DCC block is contiguous: flag 82, rate 83..90, currency 91..93, amount 94..105,
        // decimal points 106. A full DCC message is therefore at least 107 bytes.
        private const val TRANSACTION_EXCHANGE_RATE_POSITION = 83
        private const val TRANSACTION_EXCHANGE_RATE_LENGTH = 8

        private const val TRANSACTION_CURRENCY_CODE_POSITION = 91
        private const val TRANSACTION_CURRENCY_CODE_LENGTH = 3

        private const val TRANSACTION_AMOUNT_POSITION = 94
        private const val TRANSACTION_AMOUNT_LENGTH = 12

        private const val TRANSACTION_CURRENCY_DECIMAL_POINTS_POSITION = 106
        private const val TRANSACTION_CURRENCY_DECIMAL_POINTS_LENGTH = 1

        // Pre-auth amount covers 40..47 and the pre-auth code covers 48..56.
        private const val PRE_AUTH_AMOUNT_POSITION = 40
        private const val PRE_AUTH_AMOUNT_LENGTH = 8

        private const val PRE_AUTH_CODE_POSITION = 48
        private const val PRE_AUTH_CODE_LENGTH = 9
    }
}
