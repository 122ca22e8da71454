/*
 * Converts the POS status request (message code S_LOWER) between raw bytes and
 * Ecr17PosStatusRequest. Reading keeps only the terminal id. Writing emits only the shared
 * beginning built from the terminal id and the message code, so the request carries no further
 * data.
 */
package pl.jaldevan.ecr17.parser.status

import pl.jaldevan.ecr17.message.request.Ecr17PosStatusRequest
import pl.jaldevan.ecr17.message.shared.Ecr17MessageCode
import pl.jaldevan.ecr17.parser.Ecr17IndividualRequestMessageParser
import pl.jaldevan.ecr17.utils.ByteArrayBuilder

class Ecr17PosStatusRequestParser : Ecr17IndividualRequestMessageParser<Ecr17PosStatusRequest> {

    override val expectedMessageCodes = listOf(Ecr17MessageCode.S_LOWER)
    /**
     * The upper bound on accepted length fits a request whose only content is that beginning;
     * there is no payload after it.
     */
    override val expectedMaximalMessageLength = 10

    override fun readSupportedMessageData(message: ByteArray): Ecr17PosStatusRequest {
        return Ecr17PosStatusRequest(
            terminalId = readTerminalId(message)
        )
    }

    override fun writeMessage(message: Ecr17PosStatusRequest): ByteArray {
        val resultMessage = ByteArrayBuilder()

        resultMessage.appendBeginning(message.terminalId, message.messageCode)

        return resultMessage.build()
    }
}
