package pl.jaldevan.nepting.message.shared

import android.content.Intent
import pl.jaldevan.protocol.shared.message.RawMessage
import pl.jaldevan.transport.intent.model.AndroidTransportExtrasBundle

/**
 * All [RawMessage] classes Nepting message provider can process.
 */
sealed interface NeptingRawMessageType : RawMessage {

    /**
     * [RawMessage.RawRequest] carried in an [Intent].
     */
    class NeptingRequest(override val data: Intent) : RawMessage.RawRequest(data), NeptingRawMessageType

    /**
     * [RawMessage.RawResponse] carried in an [Intent].
     */
    class NeptingResponse(override val data: Intent) : RawMessage.RawResponse(data), NeptingRawMessageType

    /**
     * [RawMessage.Raw] carried in an [AndroidTransportExtrasBundle].
     */
    class Raw(override val data: AndroidTransportExtrasBundle) : RawMessage.Raw(data), NeptingRawMessageType
}
