package pl.jaldevan.argentea.message.shared

import android.content.Intent
import pl.jaldevan.protocol.shared.message.RawMessage

/**
 * Each variant carries its own Intent as data and pairs a RawMessage kind with this marker.
 */
sealed interface ArgenteaRawMessageType : RawMessage {

    class Raw(
        override val data: Intent
    ) : RawMessage.Raw(data), ArgenteaRawMessageType

    class ArgenteaRequest(
        override val data: Intent
    ) : RawMessage.RawRequest(data), ArgenteaRawMessageType

    class ArgenteaResponse(
        override val data: Intent
    ) : RawMessage.RawResponse(data), ArgenteaRawMessageType
}
