/*
 * Wraps an INexoClient so it can be used where the library's Client is expected. Property reads
 * and most calls pass straight through, while library model types are first turned into the app's
 * own types. Transaction states go through IPCTransactionState.fromTransactionState, protocol
 * names are wrapped by their value in a ProtocolVersionRequest, and events are reduced to their
 * code.
 */
package pl.jaldevan.app2app.model.adapter

import pl.jaldevan.aidl.kotlin.Client
import pl.jaldevan.aidl.kotlin.model.Event
import pl.jaldevan.aidl.kotlin.model.ProtocolName
import pl.jaldevan.aidl.kotlin.model.TransactionState
import pl.jaldevan.app2app.INexoClient
import pl.jaldevan.app2app.model.protocolversion.ProtocolVersionRequest
import pl.jaldevan.app2app.model.state.IPCTransactionState

/**
 * Adapter of [INexoClient] to the [Client] interface.
 * It uses data model from external library [pl.jaldevan.aidl]
 *
 * @property [input] wrapped [INexoClient]
 */
internal class ClientOutAdapter(private val input: INexoClient) : Client {
    override val applicationName: String
        get() = input.applicationName
    override val `package`: String
        get() = input.`package`

    override fun onMessage(message: String?) = input.onMessage(message)

    override fun requestForegroundState(state: TransactionState?) {
        // A null state, or one whose mapping yields null, is dropped silently, and the wrapped
        // client's requestForegroundState is then not called at all.
        state?.let { IPCTransactionState.fromTransactionState(it) }?.let {
            input.requestForegroundState(
                it
            )
        }
    }

    @Suppress("OverridingDeprecatedMember")
    @Deprecated("Deprecated since library version 0.0.3", ReplaceWith("requestForegroundState(IdleTransactionState())"))
    override fun requestForeground() {
        input.requestForeground()
    }

    override fun getProtocolVersion(protocolName: ProtocolName): String? =
        input.getProtocolVersion(ProtocolVersionRequest(protocolName.value))

    override val clientVersion: String
        get() = input.clientVersion

    override fun notifyEvent(event: Event) {
        // Only the event's code crosses to the wrapped client; the Event object itself is not
        // passed on.
        input.notifyEvent(event.code)
    }
}
