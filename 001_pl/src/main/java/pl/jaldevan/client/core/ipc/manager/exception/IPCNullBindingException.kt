/*
 * Exception whose required, non-null message is passed straight to Exception.
 */
package pl.jaldevan.client.core.ipc.manager.exception

class IPCNullBindingException(message: String) : Exception(message)
