/*
 * Converts a PinpadInformationRequest to and from an LtiRequest raw message. It is written with
 * expression bodies, but it works the same way as the other request converters: the parser reads
 * and writes the data, and LtiRequest carries it.
 */
package pl.jaldevan.lti.converter.request

import kotlin.reflect.KClass
import pl.jaldevan.lti.message.models.request.PinpadInformationRequest
import pl.jaldevan.lti.message.shared.LtiRawMessageParser
import pl.jaldevan.lti.message.shared.LtiRawMessageType
import pl.jaldevan.protocol.converter.Converter

class LtiPinPadInformationRequestConverter(private val parser: LtiRawMessageParser) :
    Converter<PinpadInformationRequest, LtiRawMessageType.LtiRequest> {

    override val domainType: KClass<PinpadInformationRequest> =
        PinpadInformationRequest::class

    override val rawType: KClass<LtiRawMessageType.LtiRequest> =
        LtiRawMessageType.LtiRequest::class

    /**
     * Parses the raw request's data field into a PinpadInformationRequest by handing the parser
     * that class's Java type.
     */
    override fun convertRaw(from: LtiRawMessageType.LtiRequest): PinpadInformationRequest =
        parser.parse(from.data, PinpadInformationRequest::class.java)

    /**
     * Serializes the domain object and wraps the result in a fresh LtiRequest.
     */
    override fun convertDomain(from: PinpadInformationRequest): LtiRawMessageType.LtiRequest =
        LtiRawMessageType.LtiRequest(parser.serialize(from))
}
