/*
 * Lets implementers test whether a domain message is a heartbeat.
 */
package pl.jaldevan.client.sdk.extension

import pl.jaldevan.protocol.shared.message.DomainMessage
import pl.jaldevan.retailer.BypassRetailerMessage

internal interface HeartBeatFunctionalityChecker {

    /**
     * True only for a BypassRetailerMessage whose unknownRawMessage is empty or whitespace; every
     * other message type gives false.
     */
    fun DomainMessage.isHeartBeat() =
        if (this is BypassRetailerMessage) this.unknownRawMessage.isBlank() else false
}
