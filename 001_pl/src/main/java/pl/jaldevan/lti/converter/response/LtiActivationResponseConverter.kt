/*
 * Converts ActivationResponse objects into LtiResponse messages by handing them to the injected
 * LtiRawMessageParser for serialization and storing the result as the message data.
 */
package pl.jaldevan.lti.converter.response

import kotlin.reflect.KClass
import pl.jaldevan.lti.message.models.response.ActivationResponse
import pl.jaldevan.lti.message.shared.LtiRawMessageParser
import pl.jaldevan.lti.message.shared.LtiRawMessageType
import pl.jaldevan.protocol.converter.Converter

/**
 * Bidirectional converter for translation between [ActivationResponse] and [LtiRawMessageType.LtiResponse].
 *
 */
class LtiActivationResponseConverter(private val parser: LtiRawMessageParser) : Converter<ActivationResponse, LtiRawMessageType.LtiResponse> {
    /**
     * The domain type is the only KClass that differs among these response converters, since every
     * one of them reports LtiResponse as its raw type.
     */
    override val domainType: KClass<ActivationResponse> = ActivationResponse::class
    override val rawType: KClass<LtiRawMessageType.LtiResponse> = LtiRawMessageType.LtiResponse::class

    override fun convertRaw(from: LtiRawMessageType.LtiResponse): ActivationResponse {
        return ActivationResponse()
    }

    override fun convertDomain(from: ActivationResponse): LtiRawMessageType.LtiResponse {
        return LtiRawMessageType.LtiResponse(data = parser.serialize(from))
    }

}
