/*
 * Handles an MISubmissionRequest in both directions against an LtiRequest raw message. Incoming
 * data is parsed with the injected parser, and outgoing objects are serialized by it and wrapped
 * as an LtiRequest.
 */
package pl.jaldevan.lti.converter.request

import kotlin.reflect.KClass
import pl.jaldevan.lti.message.models.request.MISubmissionRequest
import pl.jaldevan.lti.message.shared.LtiRawMessageParser
import pl.jaldevan.lti.message.shared.LtiRawMessageType
import pl.jaldevan.protocol.converter.Converter

class LtiMISubmissionRequestConverter(
    private val parser: LtiRawMessageParser
) : Converter<MISubmissionRequest, LtiRawMessageType.LtiRequest> {
    override val domainType: KClass<MISubmissionRequest> = MISubmissionRequest::class
    override val rawType: KClass<LtiRawMessageType.LtiRequest> = LtiRawMessageType.LtiRequest::class

    /**
     * Reads only from.data and returns whatever the parser builds for MISubmissionRequest.
     */
    override fun convertRaw(from: LtiRawMessageType.LtiRequest): MISubmissionRequest {
        return parser.parse(from.data, MISubmissionRequest::class.java)
    }

    /**
     * Produces the raw request by passing the parser's serialized output straight to the
     * LtiRequest constructor.
     */
    override fun convertDomain(from: MISubmissionRequest): LtiRawMessageType.LtiRequest {
        return LtiRawMessageType.LtiRequest(parser.serialize(from))
    }
}
