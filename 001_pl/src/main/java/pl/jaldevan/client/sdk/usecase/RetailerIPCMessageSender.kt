/*
 * Forwards retailer raw message data to a server through an IPC communicator and returns nothing;
 * protocol version queries and closing go through that same communicator.
 */
package pl.jaldevan.client.sdk.usecase

import android.os.RemoteException
import java.io.IOException
import pl.jaldevan.aidl.kotlin.model.ProtocolName
import pl.jaldevan.client.core.ipc.IPCCommunicator
import pl.jaldevan.protocol.shared.message.RawMessage
import pl.jaldevan.retailer.RetailerProtocol
import pl.jaldevan.retailer.message.RetailerRawMessageType.Raw

class RetailerIPCMessageSender(
    private val sendIpcMessage: IPCCommunicator,
) : MessageSender<Raw, RetailerProtocol, Unit> {
    override val messageRawTypeKClass = Raw::class
    override val protocolTypeKClass = RetailerProtocol::class

    @Throws(RemoteException::class, IOException::class)
    override fun close() {
        sendIpcMessage.close()
    }

    fun requestProtocolVersion(protocolName: ProtocolName): String? {
        return sendIpcMessage.requestProtocolVersion(protocolName)
    }

    override suspend fun sendMessage(message: RawMessage.Raw) {
        // Throws ClassCastException unless the message is a retailer raw message; no reply is
        // returned to the caller.
        sendIpcMessage.askServer((message as Raw).data)
    }
}
