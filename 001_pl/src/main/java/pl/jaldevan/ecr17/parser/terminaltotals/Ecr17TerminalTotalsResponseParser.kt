/*
 * Converts terminal totals responses between a fixed 34-byte wire form and the response types.
 * Reading first takes the transaction result and uses it to pick the positive or negative
 * subclass, both filled from the same terminal ID and total amount fields. Writing appends
 * terminal ID, a '0' byte, message code, result, the amount in a 16-byte field and six '0' filler
 * bytes.
 */
package pl.jaldevan.ecr17.parser.terminaltotals

import pl.jaldevan.ecr17.message.response.Ecr17NegativeTerminalTotalsResponse
import pl.jaldevan.ecr17.message.response.Ecr17PositiveTerminalTotalsResponse
import pl.jaldevan.ecr17.message.response.Ecr17TerminalTotalsResponse
import pl.jaldevan.ecr17.message.shared.Ecr17MessageCode
import pl.jaldevan.ecr17.message.shared.Ecr17TransactionResult
import pl.jaldevan.ecr17.parser.Ecr17IndividualResponseMessageParser
import pl.jaldevan.ecr17.utils.ByteArrayBuilder
import pl.jaldevan.ecr17.utils.FillStart

/** Parser for [Ecr17TerminalTotalsResponse]. */
class Ecr17TerminalTotalsResponseParser : Ecr17IndividualResponseMessageParser<Ecr17TerminalTotalsResponse> {
    /**
     * The minimum and maximum are both 34, so only responses of exactly that length are expected.
     */
    override val expectedMinimalMessageLength: Int?
        get() = 34

    override val expectedMaximalMessageLength: Int?
        get() = 34

    override val expectedMessageCodes: List<Ecr17MessageCode.T>
        get() = listOf(Ecr17MessageCode.T) // Response message code.

    override fun readSupportedMessageData(message: ByteArray): Ecr17TerminalTotalsResponse {
        val transactionResult = readTransactionResult(message)
        // OK and NOK build distinct types with identical fields, so callers tell success from
        // failure by type; any other result throws a generic Exception instead of returning a
        // response.
        return when (transactionResult) {
            Ecr17TransactionResult.OK -> Ecr17PositiveTerminalTotalsResponse(
                terminalId = readTerminalId(message),
                eftPosTotalAmount = readEftPosTotalAmount(message),
            )
            Ecr17TransactionResult.NOK -> Ecr17NegativeTerminalTotalsResponse(
                terminalId = readTerminalId(message),
                eftPosTotalAmount = readEftPosTotalAmount(message),
            )
            else -> throw Exception("Unexpected transaction result!")
        }
    }

    override fun writeMessage(message: Ecr17TerminalTotalsResponse): ByteArray {
        val builder = ByteArrayBuilder()
        builder.append(message.terminalId.toByteArray(Charsets.US_ASCII))
        builder.append('0'.code.toByte())
        builder.append(message.messageCode.value)
        builder.append(message.transactionResult.value)
        // The amount goes into a 16-byte field, with FillStart supplying '0' as the fill byte.
        builder.append(
            16,
            message.eftPosTotalAmount.toByteArray(Charsets.US_ASCII),
            FillStart('0'.code.toByte()),
        )
        // Filler.
        builder.append(ByteArray(6) { '0'.code.toByte() })
        return builder.build()
    }
}
