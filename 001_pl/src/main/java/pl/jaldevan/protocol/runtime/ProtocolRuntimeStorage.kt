/*
 * Message storage fed through intercept and reset by clear; default points to a no-op
 * implementation.
 */
package pl.jaldevan.protocol.runtime

import pl.jaldevan.protocol.shared.message.DomainMessage

interface ProtocolRuntimeStorage {
    companion object {
        val default: ProtocolRuntimeStorage = DefaultProtocolRuntimeStorage
    }

    fun intercept(message: DomainMessage)

    fun clear()
}
