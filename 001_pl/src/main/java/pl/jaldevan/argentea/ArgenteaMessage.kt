/*
 * Marks Argentea domain messages so the protocol layer can tell, by type check alone, whether a
 * domain or raw message belongs to Argentea.
 */
package pl.jaldevan.argentea

import pl.jaldevan.argentea.message.shared.ArgenteaRawMessageType
import pl.jaldevan.protocol.shared.message.DomainMessage
import pl.jaldevan.protocol.shared.message.RawMessage

interface ArgenteaMessage : DomainMessage {
    override fun isSameProtocol(message: DomainMessage) = message is ArgenteaMessage

    override fun isSameProtocol(message: RawMessage): Boolean =
        message is ArgenteaRawMessageType
}
