/*
 * Wraps an INexoServer so it can serve as the library's Server. Calls that take a library Client
 * first convert it with DefaultAdapter.ClientAdapter.convertIn, so bound checks, binding and
 * unbinding all reach the wrapped server with the app-side client form. The other members forward
 * as they are, except that protocol names are wrapped in a ProtocolVersionRequest.
 */
package pl.jaldevan.app2app.model.adapter

import pl.jaldevan.aidl.kotlin.Client
import pl.jaldevan.aidl.kotlin.Server
import pl.jaldevan.aidl.kotlin.model.ProtocolName
import pl.jaldevan.app2app.INexoServer
import pl.jaldevan.app2app.model.protocolversion.ProtocolVersionRequest

/**
 * Adapter of [INexoServer] to the [Server] interface.
 * It uses data model from external library [pl.jaldevan.aidl]
 *
 * @property [input] [INexoServer] implementation
 *
 */
internal class ServerOutAdapter(private val input: INexoServer) : Server {

    /**
     * All three client calls share this one conversion, so the wrapped server sees the same
     * converted form when a client is checked, bound and later unbound.
     */
    override fun isClientBound(client: Client): Boolean = input.isClientBound(DefaultAdapter.ClientAdapter.convertIn(client))

    override fun bindClient(client: Client) = input.bindClient(DefaultAdapter.ClientAdapter.convertIn(client))

    override fun unbindClient(client: Client) = input.unbindClient(DefaultAdapter.ClientAdapter.convertIn(client))

    override fun onMessageReceived(message: String) = input.onMessageReceived(message)
    override fun restartService(): Unit = input.restartService()
    override val serverVersion: String
        get() = input.serverVersion
    /**
     * Only the protocol name's value string is sent, and a null answer from the wrapped server is
     * returned unchanged.
     */
    override fun getProtocolVersion(protocolName: ProtocolName): String? =
        input.getProtocolVersion(ProtocolVersionRequest(protocolName.value))

    override fun requestForeground() = input.requestForeground()
}
