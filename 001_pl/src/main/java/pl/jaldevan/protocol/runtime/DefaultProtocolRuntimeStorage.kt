/*
 * A no-op storage: intercept ignores every message and clear does nothing.
 */
package pl.jaldevan.protocol.runtime

import pl.jaldevan.protocol.shared.message.DomainMessage

internal object DefaultProtocolRuntimeStorage : ProtocolRuntimeStorage {
    override fun intercept(message: DomainMessage) {
    }

    override fun clear() {

    }
}
