/*
 * Sends an Argentea raw message over Android intents: sendMessage wraps the message data in an
 * AndroidTransportIntent, passes it with the stored Context to the intent sender, and wraps the
 * returned intent result in a new raw message.
 */
package pl.jaldevan.client.sdk.usecase

import android.content.Context
import kotlin.reflect.KClass

import pl.jaldevan.argentea.ArgenteaProtocol
import pl.jaldevan.argentea.message.shared.ArgenteaRawMessageType
import pl.jaldevan.protocol.shared.message.RawMessage
import pl.jaldevan.transport.intent.IntentRequestSender
import pl.jaldevan.transport.intent.IntentRequestSenderImpl
import pl.jaldevan.transport.intent.model.AndroidTransportIntent

class ArgenteaIntentSender(private val context: Context) : AbstractSendMessage<ArgenteaRawMessageType.Raw, ArgenteaProtocol>() {

    /**
     * The IntentRequestSenderImpl companion object serves as the sender instance.
     */
    private val intentSender: IntentRequestSender = IntentRequestSenderImpl.Companion

    override val messageRawTypeKClass: KClass<ArgenteaRawMessageType.Raw> = ArgenteaRawMessageType.Raw::class
    override val protocolTypeKClass: KClass<ArgenteaProtocol> = ArgenteaProtocol::class

    /**
     * Nothing is held open, so close does nothing.
     */
    override fun close() = Unit

    override suspend fun sendMessage(message: RawMessage.Raw): ArgenteaRawMessageType.Raw {
        // Throws ClassCastException if given a raw message of another type.
        val request = AndroidTransportIntent((message as ArgenteaRawMessageType.Raw).data)
        val intent = intentSender.sendRequest(context, request)
        return ArgenteaRawMessageType.Raw(intent)
    }
}
