/*
 * Maps an ActivationRequest to and from an LtiRequest raw message, using the one injected parser
 * both to read incoming data and to serialize outgoing requests.
 */
package pl.jaldevan.lti.converter.request

import kotlin.reflect.KClass
import pl.jaldevan.lti.message.models.request.ActivationRequest
import pl.jaldevan.lti.message.shared.LtiRawMessageParser
import pl.jaldevan.lti.message.shared.LtiRawMessageType
import pl.jaldevan.protocol.converter.Converter

class LtiActivationRequestConverter(
    private val parser: LtiRawMessageParser
) : Converter<ActivationRequest, LtiRawMessageType.LtiRequest> {
    /**
     * This type and rawType form the domain and raw KClass pair the Converter interface asks for.
     */
    override val domainType: KClass<ActivationRequest> = ActivationRequest::class
    override val rawType: KClass<LtiRawMessageType.LtiRequest> = LtiRawMessageType.LtiRequest::class

    override fun convertRaw(from: LtiRawMessageType.LtiRequest): ActivationRequest {
        return parser.parse(from.data, ActivationRequest::class.java)
    }

    /**
     * Builds a new LtiRequest around the parser's serialized form and does not change the domain
     * object.
     */
    override fun convertDomain(from: ActivationRequest): LtiRawMessageType.LtiRequest {
        return LtiRawMessageType.LtiRequest(parser.serialize(from))
    }
}
