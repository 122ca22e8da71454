/*
 * Translates ErrorNotification to and from LtiResponse through the shared parser, parsing the
 * message data on the way in and serializing the model on the way out.
 */
package pl.jaldevan.lti.converter.response

import kotlin.reflect.KClass
import pl.jaldevan.lti.message.models.response.ErrorNotification
import pl.jaldevan.lti.message.shared.LtiRawMessageParser
import pl.jaldevan.lti.message.shared.LtiRawMessageType
import pl.jaldevan.protocol.converter.Converter

/**
 * Bidirectional converter for translation between [ErrorNotification] and [LtiRawMessageType.LtiResponse].
 *
 */
class LtiErrorNotificationConverter(private val parser: LtiRawMessageParser) : Converter<ErrorNotification, LtiRawMessageType.LtiResponse> {
    override val domainType: KClass<ErrorNotification> = ErrorNotification::class
    /**
     * Shares LtiResponse as raw type with the other response converters, so only domainType tells
     * them apart.
     */
    override val rawType: KClass<LtiRawMessageType.LtiResponse> = LtiRawMessageType.LtiResponse::class

    override fun convertRaw(from: LtiRawMessageType.LtiResponse): ErrorNotification {
        // ErrorNotification::class.java selects the target model for parsing.
        return parser.parse(from.data, ErrorNotification::class.java)
    }

    override fun convertDomain(from: ErrorNotification): LtiRawMessageType.LtiResponse {
        return LtiRawMessageType.LtiResponse(data = parser.serialize(from))
    }

}
