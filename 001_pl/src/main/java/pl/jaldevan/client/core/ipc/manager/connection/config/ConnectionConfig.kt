/*
 * Holds the target package, binding action, timeout and reconnection policy for one service
 * connection.
 */
package pl.jaldevan.client.core.ipc.manager.connection.config

data class ConnectionConfig(
    val packageName: String,
    val serviceBindingAction: String,
    val timeOutMillis: Long,
    val reconnectionPolicy: ReconnectionPolicy
)
