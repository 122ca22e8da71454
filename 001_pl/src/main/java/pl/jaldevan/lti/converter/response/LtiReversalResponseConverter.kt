/*
 * Converts ReversalResponse to and from LtiResponse messages, parsing the data field with the
 * injected LtiRawMessageParser when reading and serializing the model into that field when
 * writing.
 */
package pl.jaldevan.lti.converter.response

import kotlin.reflect.KClass
import pl.jaldevan.lti.message.models.response.ReversalResponse
import pl.jaldevan.lti.message.shared.LtiRawMessageParser
import pl.jaldevan.lti.message.shared.LtiRawMessageType
import pl.jaldevan.protocol.converter.Converter

/**
 * Bidirectional converter for translation between [ReversalResponse] and [LtiRawMessageType.LtiResponse].
 *
 */
class LtiReversalResponseConverter(private val parser: LtiRawMessageParser) : Converter<ReversalResponse, LtiRawMessageType.LtiResponse> {
    override val domainType: KClass<ReversalResponse> = ReversalResponse::class
    override val rawType: KClass<LtiRawMessageType.LtiResponse> = LtiRawMessageType.LtiResponse::class

    override fun convertRaw(from: LtiRawMessageType.LtiResponse): ReversalResponse {
        // The model class is passed in its Java form because the parser is called with a Class
        // rather than a KClass.
        return parser.parse(from.data, ReversalResponse::class.java)
    }

    override fun convertDomain(from: ReversalResponse): LtiRawMessageType.LtiResponse {
        return LtiRawMessageType.LtiResponse(data = parser.serialize(from))
    }

}
