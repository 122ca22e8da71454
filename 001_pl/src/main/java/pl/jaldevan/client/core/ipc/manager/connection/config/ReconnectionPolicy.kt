/*
 * Selects how a lost connection is handled: RECONNECT retries binding up to retries times with a
 * per-attempt timeout, while RESET does no retry.
 */
package pl.jaldevan.client.core.ipc.manager.connection.config

sealed class ReconnectionPolicy {
    class RECONNECT(
        val timeOutMillis: Long,
        val retries: Int
    ) : ReconnectionPolicy()

    object RESET : ReconnectionPolicy()
}
