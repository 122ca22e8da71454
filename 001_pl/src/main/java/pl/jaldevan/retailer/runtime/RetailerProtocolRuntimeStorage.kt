/*
 * Keeps one process-wide message format in a Kotlin object, so every reader sees the last value
 * written; it starts as JSON.
 */
package pl.jaldevan.retailer.runtime

import pl.jaldevan.protocol.runtime.ProtocolRuntimeStorage
import pl.jaldevan.protocol.shared.message.DomainMessage

object RetailerProtocolRuntimeStorage : ProtocolRuntimeStorage {

    var format: MessageFormat = MessageFormat.JSON

    override fun intercept(message: DomainMessage) {
    }

    override fun clear() {
        // After clear() the format is JSON.
        format = MessageFormat.JSON
    }
}
