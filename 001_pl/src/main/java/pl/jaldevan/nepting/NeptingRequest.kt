/*
 * Marks requests of this protocol; both overrides just pass to the parent's type-only checks
 * without changing them.
 */
package pl.jaldevan.nepting

import pl.jaldevan.protocol.shared.message.DomainMessage
import pl.jaldevan.protocol.shared.message.RawMessage

interface NeptingRequest : NeptingMessage {
    override fun isSameProtocol(message: DomainMessage) = super.isSameProtocol(message)
    override fun isSameProtocol(message: RawMessage) = super.isSameProtocol(message)
}
