/*
 * Callback told when a service connection is lost or dies.
 */
package pl.jaldevan.client.core.ipc.manager.connection

fun interface ConnectionStateListener {
    fun onStateChanged(state: State)
}
