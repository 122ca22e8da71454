/*
 * Exception whose message property is overridden to return the constructor argument, which may be
 * null.
 */
package pl.jaldevan.client.core.ipc.manager.exception

class IPCConnectionInterruptedException(override val message: String?) : Exception(message)
