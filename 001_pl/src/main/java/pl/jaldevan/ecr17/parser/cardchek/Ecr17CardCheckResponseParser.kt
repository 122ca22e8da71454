/*
 * Reads and writes the ECR17 card check response as a fixed-layout byte frame. Reading picks the
 * positive or negative model from the transaction result and fills every field through the shared
 * read helpers. Writing appends the same fields in frame order with a ByteArrayBuilder and reuses
 * the payment basic-data writers for the middle part. The write order and field widths must match
 * what the read helpers expect, or a written frame will not read back.
 */
package pl.jaldevan.ecr17.parser.cardchek

import kotlin.text.Charsets
import pl.jaldevan.ecr17.message.response.Ecr17CardCheckResponse
import pl.jaldevan.ecr17.message.response.Ecr17NegativeCardCheckResponse
import pl.jaldevan.ecr17.message.response.Ecr17PositiveCardCheckResponse
import pl.jaldevan.ecr17.message.shared.Ecr17MessageCode
import pl.jaldevan.ecr17.message.shared.Ecr17TransactionResult
import pl.jaldevan.ecr17.parser.Ecr17IndividualResponseMessageParser
import pl.jaldevan.ecr17.parser.payment.appendBasicNegativeData
import pl.jaldevan.ecr17.parser.payment.appendBasicPositiveData
import pl.jaldevan.ecr17.utils.ByteArrayBuilder
import pl.jaldevan.ecr17.utils.FillEnd
import pl.jaldevan.ecr17.utils.FillStart

/**
 * Card check response (code H). It has the layout of a payment response without the extension:
 * the positive or negative basic data, then card type, acquirer id, STAN and sequence number.
 */
class Ecr17CardCheckResponseParser : Ecr17IndividualResponseMessageParser<Ecr17CardCheckResponse> {

    /**
     * Builds a new one-element list on each access, so H is the only code listed.
     */
    override val expectedMessageCodes: List<Ecr17MessageCode>
        get() = listOf(Ecr17MessageCode.H)

    /**
     * A card check request is 39 bytes long, a response ends with the sequence number at 70.
     */
    override val expectedMinimalMessageLength: Int
        get() = 71

    /**
     * Branches on the result byte. OK also reads PAN, transaction type, authorisation code and
     * time data, while NOK reads only the failure description. Both read terminal id, card type,
     * acquirer id, STAN and sequence number. Any other result throws IllegalArgumentException.
     */
    override fun readSupportedMessageData(message: ByteArray): Ecr17CardCheckResponse =
        when (readTransactionResult(message)) {
            Ecr17TransactionResult.OK -> Ecr17PositiveCardCheckResponse(
                terminalId = readTerminalId(message),
                transactionResult = Ecr17TransactionResult.OK,
                cardType = readCardType(message),
                acquirerId = readAcquiredId(message),
                stan = readStan(message),
                onlineTransactionSequentialNumber = readOnlineTransactionSequentialNumber(message),
                pan = readPan(message),
                transactionType = readTransactionType(message),
                authorisationCode = readAuthorisationCode(message),
                transactionTimeData = readTransactionTimeData(message)
            )
            Ecr17TransactionResult.NOK -> Ecr17NegativeCardCheckResponse(
                terminalId = readTerminalId(message),
                transactionResult = Ecr17TransactionResult.NOK,
                cardType = readCardType(message),
                acquirerId = readAcquiredId(message),
                stan = readStan(message),
                onlineTransactionSequentialNumber = readOnlineTransactionSequentialNumber(message),
                failureDescription = readFailureDescription(message)
            )
            else -> throw IllegalArgumentException("Unexpected transaction result!")
        }

    override fun writeMessage(message: Ecr17CardCheckResponse): ByteArray {
        return with(ByteArrayBuilder()) {
            appendBeginning(message.terminalId, message.messageCode)
            append(message.transactionResult.value)
            when (message) {
                // Time data is written unpadded; it must be seven bytes to end at the card type.
                is Ecr17PositiveCardCheckResponse -> appendBasicPositiveData(
                    message.pan,
                    message.transactionType,
                    message.authorisationCode,
                    message.transactionTimeData
                )
                is Ecr17NegativeCardCheckResponse -> appendBasicNegativeData(message.failureDescription)
            }
            append(message.cardType.value)
            // Widths 11, 6 and 6 put the trailer at bytes 48 to 58, 59 to 64 and 65 to 70, so it
            // ends at the last index of the 71-byte minimum. The acquirer id is padded with spaces
            // on the right, e.g. "ABC" followed by eight spaces.
            append(11, message.acquirerId.toByteArray(Charsets.US_ASCII), FillEnd(' '.code.toByte()))
            // Numeric fields are padded with zeros on the left, so STAN "123" becomes "000123".
            append(6, message.stan.toByteArray(Charsets.US_ASCII), FillStart('0'.code.toByte()))
            // The sequence number is padded the same way and fills the last six bytes of the
            // frame.
            append(
                6,
                message.onlineTransactionSequentialNumber.toByteArray(Charsets.US_ASCII),
                FillStart('0'.code.toByte())
            )
            build()
        }
    }
}
