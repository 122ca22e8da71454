/*
 * Maps a ReversalRequest to and from an LtiRequest raw message, relying on the injected
 * LtiRawMessageParser for both parsing and serialization.
 */
package pl.jaldevan.lti.converter.request

import kotlin.reflect.KClass
import pl.jaldevan.lti.message.models.request.ReversalRequest
import pl.jaldevan.lti.message.shared.LtiRawMessageParser
import pl.jaldevan.lti.message.shared.LtiRawMessageType
import pl.jaldevan.protocol.converter.Converter

class LtiReversalRequestConverter(
    private val parser: LtiRawMessageParser
) : Converter<ReversalRequest, LtiRawMessageType.LtiRequest> {
    override val domainType: KClass<ReversalRequest> = ReversalRequest::class
    override val rawType: KClass<LtiRawMessageType.LtiRequest> = LtiRawMessageType.LtiRequest::class

    /**
     * The Java class given to the parser must stay in step with domainType, or parsing builds a
     * different type from the one this converter declares.
     */
    override fun convertRaw(from: LtiRawMessageType.LtiRequest): ReversalRequest {
        return parser.parse(from.data, ReversalRequest::class.java)
    }

    /**
     * Outgoing reversals are serialized, then wrapped as a new LtiRequest.
     */
    override fun convertDomain(from: ReversalRequest): LtiRawMessageType.LtiRequest {
        return LtiRawMessageType.LtiRequest(parser.serialize(from))
    }
}
