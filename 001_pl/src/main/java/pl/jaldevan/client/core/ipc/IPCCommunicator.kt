/*
 * Sends requests to the server process and binds it on demand. Each public call goes through the
 * private askServer, which first drops a held server if its isClientBound probe throws. It then
 * registers the client stub if the server does not report it bound and runs the action. With no
 * server held, it binds one through IPCManager, stores it in ServerHolder and tries again. close
 * undoes this in order: it unbinds the client, unbinds the service, clears the holder and closes
 * the stub.
 */
package pl.jaldevan.client.core.ipc

import android.content.Context
import pl.jaldevan.aidl.kotlin.model.ProtocolName
import pl.jaldevan.app2app.INexoServer
import pl.jaldevan.app2app.model.protocolversion.ProtocolVersionRequest
import pl.jaldevan.client.core.ipc.manager.IPCManager
import pl.jaldevan.util.logger.Logger

class IPCCommunicator(
    private val context: Context,
    private val serverHolder: ServerHolder,
    private val ipcManager: IPCManager,
    private val clientStub: ClientStub,
) : AutoCloseable {

    fun askServer(rawStringRequest: String): Unit? =
        askServer { server ->
            Logger.d("[IPC] Send data: $rawStringRequest")
            server.onMessageReceived(rawStringRequest)
        }

    // Binds the service when no server is held and retries once.
    private fun <ReturnType> askServer(
        recursion: Int = 0,
        action: (INexoServer) -> ReturnType,
    ): ReturnType? {
        // Any exception from the probe is treated as a dead server, so the stale proxy is cleared
        // and rebound below.
        ifServerDead { serverHolder.clear() }

        val boundServer = serverHolder.get()
        return if (boundServer != null) {
            // Re-registers the stub whenever the bound check is false or fails.
            if (!isClientBound()) boundServer.bindClient(clientStub)
            action(boundServer)
        } else {
            val nextRecursion = recursion + 1
            val server = ipcManager.bindService(context)
            server?.let { serverHolder.bindServer(it) }

            // recursion starts at 0, so a first miss retries with 1 and a second miss returns
            // null. If bindService returns null, the holder stays empty and the retry ends in
            // null.
            if (nextRecursion <= 1) {
                askServer(nextRecursion, action)
            } else {
                null
            }
        }
    }

    private fun ifServerDead(doAction: (Throwable) -> Unit) = runCatching {
        serverHolder.get()?.isClientBound(clientStub)
    }.onFailure(doAction)

    private fun isClientBound() = runCatching {
        serverHolder.get()?.isClientBound(clientStub) ?: false
    }.onFailure { error ->
        Logger.d("Client's process is absent: ${error.message}")
    }.getOrElse { false }

    override fun close() {
        // A failure here is logged, and teardown of the service, holder and stub still goes on.
        runCatching { serverHolder.get()?.unbindClient(clientStub) }
            .onFailure { error -> Logger.d("Server's process is absent: ${error.message}") }
        ipcManager.unbindService(context)
        serverHolder.clear()
        clientStub.close()
    }

    fun requestProtocolVersion(protocolName: ProtocolName): String? {
        return askServer {
            val result = runCatching {
                it.getProtocolVersion(
                    ProtocolVersionRequest(
                        protocolName = protocolName.value,
                    )
                )
            }
            // When the remote call throws, the result falls back to "0.0.1", while a null result
            // still means no server could be reached.
            result.getOrElse { "0.0.1" }
        }
    }

    /**
     * Returns null when no server could be bound.
     */
    fun switchToForeground(): Unit? =
        askServer { server -> server.requestForeground() }
}
