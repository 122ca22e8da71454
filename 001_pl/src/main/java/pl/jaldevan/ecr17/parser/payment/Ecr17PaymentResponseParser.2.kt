package pl.jaldevan.ecr17.parser.payment

import pl.jaldevan.ecr17.message.response.Ecr17ExtensionOfPaymentResult
import pl.jaldevan.ecr17.message.shared.Ecr17TransactionType
import pl.jaldevan.ecr17.utils.ByteArrayBuilder
import pl.jaldevan.ecr17.utils.FillEnd
import pl.jaldevan.ecr17.utils.FillStart
import kotlin.text.Charsets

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
    // The PAN is right-aligned in 19 bytes and left-padded with '0'. For example, a 16-digit PAN
    // gets three leading zeros.
    append(19, pan.toByteArray(Charsets.US_ASCII), FillStart('0'.code.toByte()))
    append(transactionType.value)
    append(6, authorisationCode.toByteArray(Charsets.US_ASCII), FillStart(' '.code.toByte()))
    // The date-time is appended as-is, without padding. Only the caller's string length sets this
    // field's width and the 44-byte total.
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
    append(8, preAuthAmount.toByteArray(Charsets.US_ASCII), FillStart('0'.code.toByte()))
    // The pre-auth code is the only field here that is left-aligned. It is padded with trailing
    // spaces rather than leading zeros.
    append(9, preAuthCode.toByteArray(Charsets.US_ASCII), FillEnd(' '.code.toByte()))
    append(3, actionCode.toByteArray(Charsets.US_ASCII), FillStart('0'.code.toByte()))
    // The date-time is appended unpadded, so the 67-byte total holds only if the caller passes the
    // full-width value.
    append(transactionDateTime.toByteArray(Charsets.US_ASCII))
    // Three '0' bytes fill the closing N3, which is always zero here.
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
    append(24, failureDescription.toByteArray(Charsets.US_ASCII), FillEnd(' '.code.toByte()))
    // Eleven '0' bytes fill the N11, bringing the total to 35 (24 + 11).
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
    append(3, actionCode.toByteArray(Charsets.US_ASCII), FillStart('0'.code.toByte()))
    // Thirty-one '0' bytes fill the N31, bringing the total to 58 (24 + 3 + 31).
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
    // The action code is right-aligned in 3 bytes with leading spaces, not zeros.
    append(3, extension.actionCode.toByteArray(Charsets.US_ASCII), FillStart(' '.code.toByte()))
    // The amount is appended only when it is non-null. A null amount therefore yields 3 bytes
    // instead of 11.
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
    // The DCC flag takes one byte, '1' when DCC was accepted and '0' otherwise.
    if (isDccAccepted) {
        append('1'.code.toByte())
    } else {
        append('0'.code.toByte())
    }
    append(8, transactionExchangeRate.toByteArray(Charsets.US_ASCII), FillStart(' '.code.toByte()))
    // The currency code is appended unpadded, so its width depends entirely on the caller.
    append(transactionCurrencyCode.toByteArray(Charsets.US_ASCII))
    append(12, amountInTransactionCurrency.toByteArray(Charsets.US_ASCII), FillStart('0'.code.toByte()))
    // The currency exponent is appended unpadded, so its width depends on the caller.
    append(transactionCurrencyDecimalPoints.toByteArray(Charsets.US_ASCII))
    // Ten '0' bytes close the DCC block.
    append('0'.code.toByte(), 10)
}
