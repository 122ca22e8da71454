/*
 * Serves as the base for the client-side binder object the server calls into. It answers identity
 * queries from the SDK configuration and protocol-version queries through the version provider.
 * Being abstract, it leaves the remaining INexoClient and close behaviour to subclasses.
 */
package pl.jaldevan.client.core.ipc

import java.io.Closeable
import pl.jaldevan.app2app.INexoClient
import pl.jaldevan.app2app.model.protocolversion.ProtocolVersionRequest
import pl.jaldevan.app2app.model.protocolversion.toDomainProtocolName
import pl.jaldevan.app2app.model.state.IPCTransactionState
import pl.jaldevan.app2app.model.state.IdleTransactionState
import pl.jaldevan.client.core.configuration.SDKConfiguration
import pl.jaldevan.client.sdk.communication.protocol.SDKProtocolVersionProvider

abstract class ClientStub(
    private val configuration: SDKConfiguration,
    private val versionProvider: SDKProtocolVersionProvider,
) : INexoClient.Stub(), Closeable {

    override fun getApplicationName(): String = configuration.clientApplicationInfo.applicationName

    /**
     * This version string is fixed in code and does not come from the configuration.
     */
    override fun getClientVersion(): String = "0.0.7"

    override fun getPackage(): String = configuration.clientApplicationInfo.applicationPackage

    /**
     * Converts the IPC request into the domain protocol name before asking the provider, and a
     * null from the provider goes back to the server as null.
     */
    override fun getProtocolVersion(protocolVersionRequest: ProtocolVersionRequest): String? {
        return versionProvider.provideVersion(protocolVersionRequest.toDomainProtocolName())
    }

    @Deprecated(
        message = "Deprecated since library version 0.0.3",
        replaceWith = ReplaceWith(expression = "requestForegroundState(IdleTransactionState())")
    )
    /**
     * Kept for older callers and forwards to the state-based call with an idle state.
     */
    override fun requestForeground() {
        requestForegroundState(IdleTransactionState())
    }
}
