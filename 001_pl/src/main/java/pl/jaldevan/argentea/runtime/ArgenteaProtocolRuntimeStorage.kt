/*
 * Keeps the latest ArgenteaRequest the protocol runtime has seen so that it can be read back
 * later.
 */
package pl.jaldevan.argentea.runtime

import pl.jaldevan.argentea.ArgenteaRequest
import pl.jaldevan.protocol.runtime.ProtocolRuntimeStorage
import pl.jaldevan.protocol.shared.message.DomainMessage
import pl.jaldevan.util.logger.Logger

internal class ArgenteaProtocolRuntimeStorage : ProtocolRuntimeStorage {

    private var currentRequest: ArgenteaRequest? = null

    override fun clear() {
        currentRequest = null
    }

    /**
     * Other messages are ignored, so a response leaves the saved request in place. Each new
     * request replaces the old one, and only clear() resets it to null.
     */
    override fun intercept(message: DomainMessage) {
        if (message is ArgenteaRequest) {
            Logger.d("Saved message $message")
            currentRequest = message
        }
    }

    fun getRequest(): ArgenteaRequest? = currentRequest
}
