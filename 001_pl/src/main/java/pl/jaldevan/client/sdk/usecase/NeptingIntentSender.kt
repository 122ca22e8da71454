/*
 * Sends a Nepting raw message's data as an Android intent request and returns the reply intent's
 * extras wrapped in a new Nepting raw message.
 */
package pl.jaldevan.client.sdk.usecase

import android.content.Context
import pl.jaldevan.nepting.NeptingProtocol
import pl.jaldevan.nepting.message.shared.NeptingRawMessageType.Raw
import pl.jaldevan.protocol.shared.message.RawMessage
import pl.jaldevan.transport.intent.IntentRequestSenderImpl
import pl.jaldevan.transport.intent.model.AndroidTransportExtrasBundle

class NeptingIntentSender(
    private val context: Context,
) : AbstractSendMessage<Raw, NeptingProtocol>() {
    override val messageRawTypeKClass = Raw::class
    override val protocolTypeKClass = NeptingProtocol::class

    override fun close() {}

    private val intentSender = IntentRequestSenderImpl

    override suspend fun sendMessage(message: RawMessage.Raw) : Raw {
        // Throws ClassCastException unless the message is a Nepting raw message.
        val data = (message as Raw).data
        val intent = intentSender.sendRequest(context, data)
        // A reply intent without extras makes the !! throw NullPointerException.
        val bundle = AndroidTransportExtrasBundle("", 0, "", intent.extras!!)
        return Raw(bundle)
    }
}
