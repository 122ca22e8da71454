/*
 * Marks this protocol's domain messages; both default checks decide same-protocol membership only
 * by the message's type, never its content.
 */
package pl.jaldevan.nepting

import pl.jaldevan.nepting.message.shared.NeptingRawMessageType
import pl.jaldevan.protocol.shared.message.DomainMessage
import pl.jaldevan.protocol.shared.message.RawMessage

interface NeptingMessage : DomainMessage {
    override fun isSameProtocol(message: DomainMessage): Boolean = message is NeptingMessage
    override fun isSameProtocol(message: RawMessage): Boolean = message is NeptingRawMessageType
}
