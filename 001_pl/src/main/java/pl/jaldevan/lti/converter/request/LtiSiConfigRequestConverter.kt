/*
 * Converts an SiConfigRequest to and from an LtiRequest raw message. Incoming data is parsed with
 * the injected parser, and outgoing requests are serialized by it and wrapped in a new LtiRequest.
 */
package pl.jaldevan.lti.converter.request

import kotlin.reflect.KClass
import pl.jaldevan.lti.message.models.request.SiConfigRequest
import pl.jaldevan.lti.message.shared.LtiRawMessageParser
import pl.jaldevan.lti.message.shared.LtiRawMessageType
import pl.jaldevan.protocol.converter.Converter

class LtiSiConfigRequestConverter(
    private val parser: LtiRawMessageParser
) : Converter<SiConfigRequest, LtiRawMessageType.LtiRequest> {
    override val domainType: KClass<SiConfigRequest> = SiConfigRequest::class
    override val rawType: KClass<LtiRawMessageType.LtiRequest> = LtiRawMessageType.LtiRequest::class

    /**
     * Passes only the raw data and SiConfigRequest's Java class to the parser.
     */
    override fun convertRaw(from: LtiRawMessageType.LtiRequest): SiConfigRequest {
        return parser.parse(from.data, SiConfigRequest::class.java)
    }

    /**
     * Returns a new LtiRequest whose data is the parser's serialized form of the given request.
     */
    override fun convertDomain(from: SiConfigRequest): LtiRawMessageType.LtiRequest {
        return LtiRawMessageType.LtiRequest(parser.serialize(from))
    }
}
