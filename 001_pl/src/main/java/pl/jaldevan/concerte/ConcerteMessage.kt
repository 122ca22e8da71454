/*
 * Gives every Concerte message default protocol checks: a domain message matches when it is a
 * ConcerteMessage, a raw one when it is a ConcerteRawMessageType.
 */
package pl.jaldevan.concerte

import pl.jaldevan.concerte.message.shared.ConcerteRawMessageType
import pl.jaldevan.protocol.shared.message.DomainMessage
import pl.jaldevan.protocol.shared.message.RawMessage

/**
 * Base interface for Concerte protocol messages.
 */
public interface ConcerteMessage : DomainMessage {

    override fun isSameProtocol(message: DomainMessage): Boolean =
        message is ConcerteMessage

    override fun isSameProtocol(message: RawMessage): Boolean =
        message is ConcerteRawMessageType
}
