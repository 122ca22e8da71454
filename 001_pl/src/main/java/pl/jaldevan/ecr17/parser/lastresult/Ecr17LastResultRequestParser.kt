/*
 * Converts between raw bytes and an Ecr17SendLastResultRequest for message code G. Reading takes
 * the terminal id, the till id and the additional-data presence flag from the message. Writing
 * rebuilds the frame from those same fields and then adds fixed padding.
 */
package pl.jaldevan.ecr17.parser.lastresult

import pl.jaldevan.ecr17.message.request.Ecr17SendLastResultRequest
import pl.jaldevan.ecr17.message.shared.Ecr17MessageCode
import pl.jaldevan.ecr17.parser.Ecr17IndividualRequestMessageParser
import pl.jaldevan.ecr17.utils.ByteArrayBuilder

class Ecr17LastResultRequestParser : Ecr17IndividualRequestMessageParser<Ecr17SendLastResultRequest> {

    override val expectedMessageCodes get() = listOf(Ecr17MessageCode.G)

    override fun readSupportedMessageData(message: ByteArray): Ecr17SendLastResultRequest {
        return Ecr17SendLastResultRequest(
            readTerminalId(message),
            readTillId(message),
            readAdditionalDataForGtPresence(message)
        )
    }

    override fun writeMessage(message: Ecr17SendLastResultRequest): ByteArray {
        with(message) {
            return ByteArrayBuilder().apply {
                appendBeginning(terminalId, messageCode, tillId)
                append(additionalDataForGtPresence.value)
                // Three ASCII '0' bytes follow the presence flag. The reader never looks at them,
                // so they carry no field of the request.
                append('0'.toByte(), 3)
            }.build()
        }
    }

}
