/*
 * Marks retailer domain messages and matches protocol by type alone: domain messages must be
 * RetailerMessage and raw messages must be RetailerRawMessageType.
 */
package pl.jaldevan.retailer

import pl.jaldevan.protocol.shared.message.DomainMessage
import pl.jaldevan.protocol.shared.message.RawMessage
import pl.jaldevan.retailer.message.RetailerRawMessageType

interface RetailerMessage : DomainMessage {

    /**
     * Matching is by type alone.
     */
    override fun isSameProtocol(message: DomainMessage): Boolean {
        return message is RetailerMessage
    }

    override fun isSameProtocol(message: RawMessage): Boolean {
        return message is RetailerRawMessageType
    }
}
