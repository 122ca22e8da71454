/*
 * Bridges the library's Client and Server interfaces and the AIDL INexoClient and INexoServer
 * interfaces, in both directions. convertIn wraps a local implementation in a Binder Stub that
 * other processes can call. convertOut wraps a remote AIDL object as a plain Client or Server.
 * Every wrapper forwards each call to the wrapped object and translates only the argument and
 * return types: int event codes, IPC transaction states and protocol-version requests.
 * ServerAdapter uses ClientAdapter for every client argument, so clients are converted in the
 * direction opposite to the server they pass through.
 */
package pl.jaldevan.app2app.model.adapter

import pl.jaldevan.aidl.kotlin.Client
import pl.jaldevan.aidl.kotlin.Server
import pl.jaldevan.aidl.kotlin.model.Event
import pl.jaldevan.aidl.kotlin.model.ProtocolName
import pl.jaldevan.aidl.kotlin.model.TransactionState
import pl.jaldevan.app2app.INexoClient
import pl.jaldevan.app2app.INexoServer
import pl.jaldevan.app2app.model.protocolversion.ProtocolVersionRequest
import pl.jaldevan.app2app.model.state.IPCTransactionState

/**
 * This object is used to convert universal [Server]/[Client] to Nexo-specific [INexoServer]/[INexoClient].
 */
object DefaultAdapter {
    /**
     * This class is used to convert [Client] to universal [INexoClient] protocol [Client].
     */
    object ClientAdapter : pl.jaldevan.app2app.model.adapter.ClientAdapter<Client>() {
        /**
         * Builds a new Stub on each call, so converting the same Client twice gives two distinct
         * Binder objects.
         */
        override fun convertIn(input: Client): INexoClient =
            object : INexoClient.Stub() {
                override fun getApplicationName() =
                    input.applicationName

                override fun getPackage() =
                    input.`package`

                override fun onMessage(message: String) {
                    input.onMessage(message)
                }

                override fun notifyEvent(event: Int) {
                    input.notifyEvent(Event.fromValue(event))
                }

                override fun requestForeground() {
                    input.requestForeground()
                }

                override fun requestForegroundState(state: IPCTransactionState) {
                    // The parcelable IPC state crosses the process boundary, and the local Client
                    // only receives the library TransactionState.
                    input.requestForegroundState(state.toTransactionState())
                }

                override fun getClientVersion() =
                    input.clientVersion

                // Only the name string travels in the request, and it is wrapped again as a
                // ProtocolName for the local client.
                override fun getProtocolVersion(protocolVersionRequest: ProtocolVersionRequest) =
                    input.getProtocolVersion(ProtocolName(protocolVersionRequest.protocolName))
            }

        /**
         * None of the properties cache a value: each read of applicationName, package or
         * clientVersion goes through to the remote INexoClient.
         */
        override fun convertOut(input: INexoClient) =
            object : Client {
                override val applicationName: String
                    get() = input.applicationName

                override val `package`: String
                    get() = input.`package`

                override fun onMessage(message: String?) {
                    input.onMessage(message)
                }

                override fun requestForegroundState(state: TransactionState?) {
                    // A null state returns early without any remote call. If fromTransactionState
                    // yields null for a state, the request is dropped silently instead of being
                    // sent.
                    val converter = IPCTransactionState.fromTransactionState(state ?: return)
                    converter?.also {
                        input.requestForegroundState(converter)
                    }
                }

                @Deprecated(
                    "Deprecated since library version 0.0.3",
                    ReplaceWith("requestForegroundState(IdleTransactionState())")
                )
                override fun requestForeground() {
                    input.requestForeground()
                }

                override fun getProtocolVersion(protocolName: ProtocolName) =
                    input.getProtocolVersion(ProtocolVersionRequest(protocolName.value))

                override val clientVersion: String
                    get() = input.clientVersion

                override fun notifyEvent(event: Event) {
                    // The AIDL notifyEvent is marked deprecated, but it is still the only way to
                    // deliver an event to the remote client.
                    @Suppress("DEPRECATION")
                    input.notifyEvent(event.code)
                }
            }
    }

    /**
     * This class is used to convert [Server] to universal [INexoServer] protocol [Server].
     */
    object ServerAdapter : pl.jaldevan.app2app.model.adapter.ServerAdapter<Server>() {
        /**
         * Exposes a local Server to remote callers through a new INexoServer Stub.
         */
        override fun convertIn(input: Server): INexoServer =
            object : INexoServer.Stub() {
                override fun onMessageReceived(message: String) {
                    input.onMessageReceived(message)
                }

                override fun getServerVersion() =
                    input.serverVersion

                override fun getProtocolVersion(protocolVersionRequest: ProtocolVersionRequest) =
                    input.getProtocolVersion(ProtocolName(protocolVersionRequest.protocolName))

                // The remote INexoClient is wrapped as a Client before it reaches the local
                // Server. A new wrapper is made on every call, so the Server receives a different
                // Client object each time, even for the same binder.
                override fun isClientBound(client: INexoClient) =
                    input.isClientBound(ClientAdapter.convertOut(client))

                override fun bindClient(client: INexoClient) {
                    input.bindClient(ClientAdapter.convertOut(client))
                }

                override fun unbindClient(client: INexoClient) {
                    input.unbindClient(ClientAdapter.convertOut(client))
                }

                override fun restartService() {
                    input.restartService()
                }

                override fun requestForeground() {
                    input.requestForeground()
                }
            }

        /**
         * Wraps a remote INexoServer so local code can call it as a plain Server.
         */
        override fun convertOut(input: INexoServer) =
            object : Server {
                override val serverVersion: String
                    get() = input.serverVersion

                override fun getProtocolVersion(protocolName: ProtocolName) =
                    input.getProtocolVersion(ProtocolVersionRequest(protocolName.value))

                override fun onMessageReceived(message: String) {
                    input.onMessageReceived(message)
                }

                // Each client is sent to the remote server as a fresh Stub from
                // ClientAdapter.convertIn. The remote server can then call back into the local
                // Client through that Stub.
                override fun isClientBound(client: Client) =
                    input.isClientBound(ClientAdapter.convertIn(client))

                override fun bindClient(client: Client) {
                    input.bindClient(ClientAdapter.convertIn(client))
                }

                override fun unbindClient(client: Client) {
                    input.unbindClient(ClientAdapter.convertIn(client))
                }

                override fun restartService() {
                    input.restartService()
                }

                override fun requestForeground() {
                    input.requestForeground()
                }
            }
    }
}
