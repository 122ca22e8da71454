/*
 * Tracks which ECR17 terminal the client is talking to by copying the terminal id from each
 * recognised request passed to intercept. Each recognised request overwrites the previous id, so
 * only the most recent one is kept. clear returns it to the initial null.
 */
package pl.jaldevan.ecr17.runtime

import pl.jaldevan.ecr17.message.request.Ecr17AdditionalDataDeliveryRequest
import pl.jaldevan.ecr17.message.request.Ecr17CardCheckRequest
import pl.jaldevan.ecr17.message.request.Ecr17CloseConnectionRequest
import pl.jaldevan.ecr17.message.request.Ecr17CreditRequest
import pl.jaldevan.ecr17.message.request.Ecr17OpenConnectionRequest
import pl.jaldevan.ecr17.message.request.Ecr17PaymentRequest
import pl.jaldevan.ecr17.message.request.Ecr17PosStatusRequest
import pl.jaldevan.ecr17.message.request.Ecr17PreAuthClosureRequest
import pl.jaldevan.ecr17.message.request.Ecr17PrinterControlRequest
import pl.jaldevan.ecr17.message.request.Ecr17ReadMagneticStripeCardRequest
import pl.jaldevan.ecr17.message.request.Ecr17SendLastResultRequest
import pl.jaldevan.ecr17.message.request.Ecr17TerminalTotalsRequest
import pl.jaldevan.ecr17.message.request.Ecr17TillClosureRequest
import pl.jaldevan.protocol.runtime.ProtocolRuntimeStorage
import pl.jaldevan.protocol.shared.message.DomainMessage

/**
 * Keeps the terminal id of the last intercepted ECR17 request, so responses answer the terminal
 * that asked; it stays null until a request is seen.
 */
class Ecr17ProtocolRuntimeStorage : ProtocolRuntimeStorage {

    /**
     * The last writer wins: a payment request from terminal "T1" followed by a status request from
     * "T2" leaves "T2". The setter is public, so other code can overwrite it as well.
     */
    var terminalId: String? = null

    /**
     * Any other message leaves the stored terminal id as it was.
     */
    override fun intercept(message: DomainMessage) {
        // The else branch returns before the assignment, which is how other messages keep the old
        // id. Thirteen request types are matched one by one, and a request type not listed here
        // never updates the id.
        terminalId = when (message) {
            is Ecr17OpenConnectionRequest -> message.terminalId
            is Ecr17CloseConnectionRequest -> message.terminalId
            is Ecr17PaymentRequest -> message.terminalId
            is Ecr17CreditRequest -> message.terminalId
            is Ecr17PreAuthClosureRequest -> message.terminalId
            is Ecr17PrinterControlRequest -> message.terminalId
            is Ecr17SendLastResultRequest -> message.terminalId
            is Ecr17CardCheckRequest -> message.terminalId
            is Ecr17TerminalTotalsRequest -> message.terminalId
            is Ecr17TillClosureRequest -> message.terminalId
            is Ecr17PosStatusRequest -> message.terminalId
            is Ecr17AdditionalDataDeliveryRequest -> message.terminalId
            is Ecr17ReadMagneticStripeCardRequest -> message.terminalId
            else -> return
        }
    }

    /**
     * Resets the id to its initial null, so nothing from before the clear is reported.
     */
    override fun clear() {
        terminalId = null
    }
}
