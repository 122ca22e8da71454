package pl.jaldevan.lti.conversion

import pl.jaldevan.lti.conversion.contract.LtiRawReader
import pl.jaldevan.lti.message.shared.LtiRawMessageParser
import pl.jaldevan.lti.message.shared.LtiRawMessageType

/**
 * Implementation of the [LtiRawReader] for parsing raw Lti messages.
 *
 * @param ltiRawMessageParser the parser used to parse the raw message into [LtiRawMessageType].
 */
class LtiRawReaderImpl(
    private val ltiRawMessageParser: LtiRawMessageParser,
) : LtiRawReader {

    /**
     * Parses the raw message into [LtiRawMessageType].
     *
     * @param rawType the raw message to parse.
     * @return the parsed [LtiRawMessageType].
     */
    override fun parse(rawType: LtiRawMessageType.Raw): LtiRawMessageType {
        // The result may be any LtiRawMessageType subtype that the parser returns, not only a
        // request or response.
        return ltiRawMessageParser.parse(rawType)
    }
}
