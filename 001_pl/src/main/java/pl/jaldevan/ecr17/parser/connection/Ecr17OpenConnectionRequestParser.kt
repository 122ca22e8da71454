/*
 * Parses and builds the open-connection request. It uses message code L, which the response also
 * uses, so the two are told apart by the seven bytes at 10..16. isSupported adds that signature
 * test to the base check. readSupportedMessageData then reads the terminal ID, the connection type
 * byte and the address, and writeMessage writes the same fields in the same order.
 */
package pl.jaldevan.ecr17.parser.connection

import pl.jaldevan.ecr17.message.request.Ecr17OpenConnectionRequest
import pl.jaldevan.ecr17.message.shared.Ecr17MessageCode
import pl.jaldevan.ecr17.message.shared.Ecr17RequestedConnectionType
import pl.jaldevan.ecr17.parser.Ecr17IndividualRequestMessageParser
import pl.jaldevan.ecr17.utils.ByteArrayBuilder
import pl.jaldevan.ecr17.utils.FillEnd

class Ecr17OpenConnectionRequestParser : Ecr17IndividualRequestMessageParser<Ecr17OpenConnectionRequest> {

    override val expectedMessageCodes = listOf(Ecr17MessageCode.L)

    /**
     * Both the base check and the signature test must pass. The response parser accepts the same
     * code only when this signature is absent.
     */
    override fun isSupported(message: ByteArray): Boolean =
        super.isSupported(message)
                && hasSignature(message)

    override fun readSupportedMessageData(message: ByteArray): Ecr17OpenConnectionRequest {
        return Ecr17OpenConnectionRequest(
            terminalId = readTerminalId(message),
            requestedConnectionType = message.readRequestConnectionType(),
            addressWithPort = message.readAddressWithPort()
        )
    }

    private fun ByteArray.readRequestConnectionType() = Ecr17RequestedConnectionType(this[REQUEST_CONNECTION_TYPE_POSITION])

    /**
     * The address has no length field and runs from byte 17 to the last byte of the message.
     */
    private fun ByteArray.readAddressWithPort() = this.readString(ADDRESS_WITH_PORT_POSITION, this.size)

    override fun writeMessage(message: Ecr17OpenConnectionRequest): ByteArray {
        val builder = ByteArrayBuilder()
        builder.appendBeginning(terminalId = message.terminalId, messageCode = message.messageCode)
        // These six '0' bytes and the type byte that follows them form the signature that
        // hasSignature checks.
        builder.append('0'.code.toByte(), times = 6)
        builder.append(message.requestedConnectionType.value)
        // The address is written into a 40-byte field and padded at its end with spaces.
        builder.append(
            40,
            message.addressWithPort.toByteArray(Charsets.US_ASCII),
            fillRestWith = FillEnd(' '.code.toByte())
        )
        return builder.build()
    }

    companion object {
        // A request carries "0000001" or "0000002" at bytes 10..16; a response does not.
        fun hasSignature(message: ByteArray): Boolean {
            // Index 16 is also REQUEST_CONNECTION_TYPE_POSITION, so the type byte is the last byte
            // of the signature. A message shorter than 17 bytes makes copyOfRange throw.
            val signatureVersion = message.copyOfRange(10, 17)
            return signatureVersion.contentEquals(signature1) || signatureVersion.contentEquals(signature2)
        }

        private const val REQUEST_CONNECTION_TYPE_POSITION = 16
        private const val ADDRESS_WITH_PORT_POSITION = 17
        private val signature1 = byteArrayOf(48, 48, 48, 48, 48, 48, 49)
        private val signature2 = byteArrayOf(48, 48, 48, 48, 48, 48, 50)
    }
}
