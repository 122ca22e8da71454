package pl.jaldevan.client.sdk.usecase

import android.content.Context

import kotlin.reflect.KClass

import pl.jaldevan.client.core.ipc.IPCCommunicator
import pl.jaldevan.protocol.Protocol
import pl.jaldevan.protocol.shared.message.DomainMessage
import pl.jaldevan.protocol.shared.message.RawMessage

/**
 * An interface that allows you to send a message, with specific parameters in order to achieve a given intent.
 */
interface MessageSender<MessageType : RawMessage.Raw, ProtocolType : Protocol<out RawMessage, DomainMessage>, ReturnType> : AutoCloseable {
    /**
     * Raw message type handled by this sender
     */
    val messageRawTypeKClass: KClass<MessageType>

    /**
     * Protocol class this sender pairs with messageRawTypeKClass.
     */
    val protocolTypeKClass: KClass<ProtocolType>
    /**
     * Accepts any Raw message, not just MessageType; ReturnType is set by each implementation.
     */
    suspend fun sendMessage(message: RawMessage.Raw): ReturnType

    /**
     * Factory implementing standard sending flows for message sending
     */
    companion object StandardSenderFactory {

        /**
         * Create a Retailer sender using the given IPC communicator
         */
        fun createRetailer(ipcMessageSender: IPCCommunicator): RetailerIPCMessageSender {
            // Every factory call creates a new sender; senders are AutoCloseable, so the caller
            // must close it.
            return RetailerIPCMessageSender(sendIpcMessage = ipcMessageSender)
        }

        /**
         * Create a simple apk-to-apk sender
         */
        fun createNepting(context: Context): NeptingIntentSender {
            // The Context is passed straight to the sender, and nothing is cached by this factory.
            return NeptingIntentSender(context = context)
        }

        /**
         * Create a simple apk-to-apk sender for apk-apk flow
         */
        fun createArgentea(context: Context): ArgenteaIntentSender {
            return ArgenteaIntentSender(context = context)
        }
    }
}
