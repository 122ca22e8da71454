/*
 * Message able to check whether a domain or raw message shares its protocol.
 */
package pl.jaldevan.protocol.shared.message

import pl.jaldevan.util.domain.Message

interface DomainMessage : Message {
    fun isSameProtocol(message: DomainMessage): Boolean
    fun isSameProtocol(message: RawMessage): Boolean
}
