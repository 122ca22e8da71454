/*
 * Maps the LTI ping request between its domain object and the raw request wrapper. Both directions
 * delegate to the injected parser, which parses the raw data or serializes the object.
 */
package pl.jaldevan.lti.converter.request

import kotlin.reflect.KClass
import pl.jaldevan.lti.message.models.request.PingRequest
import pl.jaldevan.lti.message.shared.LtiRawMessageParser
import pl.jaldevan.lti.message.shared.LtiRawMessageType
import pl.jaldevan.protocol.converter.Converter

class LtiPingRequestConverter(
    private val parser: LtiRawMessageParser
) : Converter<PingRequest, LtiRawMessageType.LtiRequest> {
    override val domainType: KClass<PingRequest> = PingRequest::class
    override val rawType: KClass<LtiRawMessageType.LtiRequest> = LtiRawMessageType.LtiRequest::class

    /**
     * The class token tells the parser which type to build, and the wrapper's data is its only
     * input.
     */
    override fun convertRaw(from: LtiRawMessageType.LtiRequest): PingRequest {
        return parser.parse(from.data, PingRequest::class.java)
    }

    override fun convertDomain(from: PingRequest): LtiRawMessageType.LtiRequest {
        return LtiRawMessageType.LtiRequest(parser.serialize(from))
    }
}
