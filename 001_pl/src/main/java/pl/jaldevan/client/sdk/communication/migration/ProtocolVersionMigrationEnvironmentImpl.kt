/*
 * Supplies a protocol version for migration by asking the IPC sender, keyed by the protocol name
 * handed to the base class.
 */
package pl.jaldevan.client.sdk.communication.migration

import pl.jaldevan.aidl.kotlin.model.ProtocolName
import pl.jaldevan.client.sdk.usecase.RetailerIPCMessageSender
import pl.jaldevan.util.migration.ServerClientMigrationEnvironment

internal class ProtocolVersionMigrationEnvironmentImpl(
    private val ipcCommunicator: RetailerIPCMessageSender,
    protocolName: ProtocolName,
) :
    ServerClientMigrationEnvironment.ProtocolVersionMigrationEnvironment(
        protocolName.value
    ) {
    /**
     * Computed on each read, so every access sends a new IPC request.
     */
    override val version: String?
        get() = ipcCommunicator.requestProtocolVersion(ProtocolName(protocolName))
}
