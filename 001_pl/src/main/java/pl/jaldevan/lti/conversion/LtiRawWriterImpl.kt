package pl.jaldevan.lti.conversion

import pl.jaldevan.lti.conversion.contract.LtiRawWriter
import pl.jaldevan.lti.message.shared.LtiRawMessageType

/**
 * Implementation of the [LtiRawWriter] for converting [LtiRawMessageType] messages to their raw form.
 */
class LtiRawWriterImpl : LtiRawWriter {

    /**
     * Converts the message into [LtiRawMessageType.Raw].
     *
     * @param rawType the message to convert.
     * @return the [LtiRawMessageType.Raw] representation carrying the data of the input message.
     */
    override fun write(rawType: LtiRawMessageType): LtiRawMessageType.Raw {
        // Every variant keeps only its data, so whether it was a request or a response is not
        // carried into the returned Raw.
        val data = when (rawType) {
            is LtiRawMessageType.LtiRequest -> rawType.data
            is LtiRawMessageType.LtiResponse -> rawType.data
            is LtiRawMessageType.Raw -> rawType.data
        }

        return LtiRawMessageType.Raw(data)
    }
}
