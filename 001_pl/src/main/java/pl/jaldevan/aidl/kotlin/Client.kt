/*
 * Declares what the server side needs from a bound client: its name, package and version, delivery
 * of messages and events, foreground requests with an optional transaction state, and a
 * protocol-version lookup that may return null.
 */
package pl.jaldevan.aidl.kotlin

import pl.jaldevan.aidl.kotlin.model.Event
import pl.jaldevan.aidl.kotlin.model.ProtocolName
import pl.jaldevan.aidl.kotlin.model.TransactionState

/**
 * Client side of the app-to-app link, as the server sees it.
 */
interface Client {
    val applicationName: String
    val `package`: String
    val clientVersion: String

    fun onMessage(message: String?)

    fun requestForegroundState(state: TransactionState?)

    @Deprecated("Deprecated since library version 0.0.3", ReplaceWith("requestForegroundState(IdleTransactionState())"))
    fun requestForeground()

    fun getProtocolVersion(protocolName: ProtocolName): String?

    fun notifyEvent(event: Event)
}
