/*
 * Translates PinpadInformationResponse to and from LtiResponse, delegating all format work to the
 * injected LtiRawMessageParser. A round trip serializes in convertDomain, then parses in
 * convertRaw with the same model class, and each convertDomain call builds a new LtiResponse.
 */
package pl.jaldevan.lti.converter.response

import kotlin.reflect.KClass
import pl.jaldevan.lti.message.models.response.PinpadInformationResponse
import pl.jaldevan.lti.message.shared.LtiRawMessageParser
import pl.jaldevan.lti.message.shared.LtiRawMessageType
import pl.jaldevan.protocol.converter.Converter

/**
 * Bidirectional converter for translation between [PinpadInformationResponse] and [LtiRawMessageType.LtiResponse].
 *
 */
class LtiPinPadInformationResponseConverter(private val parser: LtiRawMessageParser) : Converter<PinpadInformationResponse, LtiRawMessageType.LtiResponse> {
    override val domainType: KClass<PinpadInformationResponse> = PinpadInformationResponse::class
    override val rawType: KClass<LtiRawMessageType.LtiResponse> = LtiRawMessageType.LtiResponse::class

    override fun convertRaw(from: LtiRawMessageType.LtiResponse): PinpadInformationResponse {
        // The class reference picks the model type the parser creates from the data field.
        return parser.parse(from.data, PinpadInformationResponse::class.java)
    }

    override fun convertDomain(from: PinpadInformationResponse): LtiRawMessageType.LtiResponse {
        return LtiRawMessageType.LtiResponse(data = parser.serialize(from))
    }

}
