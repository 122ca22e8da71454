/*
 * Converts the terminal totals request between its fixed 26-byte wire form and
 * Ecr17TerminalTotalsRequest. Reading delegates each field to read helpers inherited from the
 * parser interface. Writing appends the same fields in wire order and ends with '0' filler bytes.
 */
package pl.jaldevan.ecr17.parser.terminaltotals

import pl.jaldevan.ecr17.message.request.Ecr17TerminalTotalsRequest
import pl.jaldevan.ecr17.message.shared.Ecr17MessageCode
import pl.jaldevan.ecr17.parser.Ecr17IndividualRequestMessageParser
import pl.jaldevan.ecr17.utils.ByteArrayBuilder

/** Parser for [Ecr17TerminalTotalsRequest]. */
class Ecr17TerminalTotalsRequestParser : Ecr17IndividualRequestMessageParser<Ecr17TerminalTotalsRequest> {
    override val expectedMessageCodes: List<Ecr17MessageCode.T>
        get() = listOf(Ecr17MessageCode.T) // Request message code.

    /**
     * The minimum and maximum are both 26, so only messages of exactly that length are expected.
     */
    override val expectedMinimalMessageLength: Int?
        get() = 26

    override val expectedMaximalMessageLength: Int?
        get() = 26

    override fun readSupportedMessageData(message: ByteArray): Ecr17TerminalTotalsRequest {
        return Ecr17TerminalTotalsRequest(
            terminalId = readTerminalId(message),
            cashRegisterId = readCashRegisterId(message),
            additionalDataPresenceFlag = readAdditionalDataForGtPresence(message),
        )
    }

    override fun writeMessage(message: Ecr17TerminalTotalsRequest): ByteArray {
        val builder = ByteArrayBuilder()
        builder.append(message.terminalId.toByteArray(Charsets.US_ASCII))
        // A literal '0' byte sits between the terminal ID and the message code.
        builder.append('0'.code.toByte())
        builder.append(message.messageCode.value)
        builder.append(message.cashRegisterId.toByteArray(Charsets.US_ASCII))
        // The field order here has to match the offsets the inherited read helpers use, or a
        // written request would not read back the same.
        builder.append(message.additionalDataPresenceFlag.value)
        // Filler.
        builder.append(ByteArray(7) { '0'.code.toByte() })
        return builder.build()
    }
}
