package pl.jaldevan.argentea.message.shared

import android.content.Intent
import pl.jaldevan.protocol.shared.message.RawMessage

/**
 * Each variant returns its own Intent from getData and pairs a RawMessage kind with this marker.
 */
internal interface ArgenteaRawMessageType : RawMessage {

    class Raw(
        private val data: Intent
    ) : RawMessage.Raw(data), ArgenteaRawMessageType {

        override fun getData(): Intent = data
    }

    class ArgenteaRequest(
        private val data: Intent
    ) : RawMessage.RawRequest(data), ArgenteaRawMessageType {

        override fun getData(): Intent = data
    }

    class ArgenteaResponse(
        private val data: Intent
    ) : RawMessage.RawResponse(data), ArgenteaRawMessageType {

        override fun getData(): Intent = data
    }
}
