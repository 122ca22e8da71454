/*
 * Serializes SiConfigResponse into LtiResponse messages through the injected LtiRawMessageParser,
 * placing the serialized output in the message's data field.
 */
package pl.jaldevan.lti.converter.response

import kotlin.reflect.KClass
import pl.jaldevan.lti.message.models.response.SiConfigResponse
import pl.jaldevan.lti.message.shared.LtiRawMessageParser
import pl.jaldevan.lti.message.shared.LtiRawMessageType
import pl.jaldevan.protocol.converter.Converter

/**
 * Bidirectional converter for translation between [SiConfigResponse] and [LtiRawMessageType.LtiResponse].
 *
 */
class LtiSiConfigResponseConverter(private val parser: LtiRawMessageParser) : Converter<SiConfigResponse, LtiRawMessageType.LtiResponse> {
    /**
     * The KClass pair mirrors the generic arguments of Converter, letting code that handles
     * converters inspect both the domain and raw types at runtime despite generic erasure.
     */
    override val domainType: KClass<SiConfigResponse> = SiConfigResponse::class
    override val rawType: KClass<LtiRawMessageType.LtiResponse> = LtiRawMessageType.LtiResponse::class

    override fun convertRaw(from: LtiRawMessageType.LtiResponse): SiConfigResponse {
        return SiConfigResponse()
    }

    override fun convertDomain(from: SiConfigResponse): LtiRawMessageType.LtiResponse {
        return LtiRawMessageType.LtiResponse(data = parser.serialize(from))
    }

}
