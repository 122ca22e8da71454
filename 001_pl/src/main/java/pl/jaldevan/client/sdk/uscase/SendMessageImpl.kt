/*
 * Adapts an IPCCommunicator to the SendMessage interface: invoke forwards a raw message's payload
 * to the server, and close closes the communicator.
 */
package pl.jaldevan.client.sdk.uscase

import android.os.RemoteException
import java.io.IOException

import pl.jaldevan.client.core.ipc.IPCCommunicator
import pl.jaldevan.client.sdk.usecase.SendMessage
import pl.jaldevan.protocol.shared.message.RawMessage
import pl.jaldevan.util.logger.Logger

class SendMessageImpl(
    private val send: IPCCommunicator
): SendMessage {

    @Throws(RemoteException::class, IOException::class)
    override fun close() {
        send.close()
    }

    /**
     * Only String payloads are sent to the server; any other payload type, or null, is dropped
     * with a debug log line.
     */
    override fun invoke(message: RawMessage.Raw) {
        (message.data as? String)?.let { send.askServer(it) } ?: Logger.d("Unable to send raw request")
    }
}
