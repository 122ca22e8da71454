/*
 * Converts between raw bytes and an Ecr17PaymentRequest for message codes P, X and lower-case p.
 * Reading collects each field and hands them to the request's build factory. Writing lays the same
 * fields out in a fixed order, with padded, fixed-width text fields. Reading takes the allowed
 * payment type from a fixed byte offset, so the written layout and that offset have to agree for a
 * message to round-trip.
 */
package pl.jaldevan.ecr17.parser.payment

import kotlin.text.Charsets
import pl.jaldevan.ecr17.message.request.Ecr17PaymentRequest
import pl.jaldevan.ecr17.message.shared.Ecr17AllowedPaymentType
import pl.jaldevan.ecr17.message.shared.Ecr17MessageCode
import pl.jaldevan.ecr17.parser.Ecr17IndividualRequestMessageParser
import pl.jaldevan.ecr17.utils.ByteArrayBuilder
import pl.jaldevan.ecr17.utils.FillEnd
import pl.jaldevan.ecr17.utils.FillStart

class Ecr17PaymentRequestParser : Ecr17IndividualRequestMessageParser<Ecr17PaymentRequest> {

    companion object {
        /**
         * Zero-based index of the single allowed-payment-type byte. A message of 22 bytes or fewer
         * makes indexing throw.
         */
        private const val ALLOWED_PAYMENT_TYPE_POSITION = 22
    }

    override val expectedMessageCodes get() = listOf(
        Ecr17MessageCode.P,
        Ecr17MessageCode.X,
        Ecr17MessageCode.P_LOWER
    )

    override fun readSupportedMessageData(message: ByteArray): Ecr17PaymentRequest {
        with(Ecr17PaymentRequest) {
            // The message code is read back from the bytes rather than fixed, because three codes
            // share this parser and the request keeps which one arrived.
            return build(
                terminalId = readTerminalId(message),
                messageCode = readMessageCode(message),
                tillID = readTillId(message),
                additionalTransactionDataPresenceFlag = readAdditionalDataForGtPresence(message),
                allowedPaymentType = readAllowedPaymentType(message),
                amount = readAmount(message),
                contractCode = readContractCode(message),
            )
        }
    }

    private fun readAllowedPaymentType(messageContent: ByteArray) = Ecr17AllowedPaymentType.invoke(
        messageContent[ALLOWED_PAYMENT_TYPE_POSITION],
    )

    override fun writeMessage(message: Ecr17PaymentRequest): ByteArray {
        with(message) {
            return ByteArrayBuilder().apply {
                appendBeginning(terminalId, messageCode, tillID)
                append(additionalTransactionDataPresenceFlag.value)
                // The same three ASCII '0' padding bytes as in the last-result request sit between
                // the flag and the payment type.
                append('0'.toByte(), 3)
                append(allowedPaymentType.value)
                // The amount is encoded as US-ASCII into an 8-byte field whose unused positions at
                // the start are filled with '0'.
                append(8, amount.toByteArray(Charsets.US_ASCII), FillStart('0'.toByte()))
                // The contract code gets a 128-byte US-ASCII field whose unused positions at the
                // end are filled with spaces.
                append(128, contractCode.toByteArray(Charsets.US_ASCII), FillEnd(' '.toByte()))
                // Eight ASCII '0' bytes close the frame after the contract code.
                append('0'.toByte(), 8)
            }.build()
        }
    }

}
