/*
 * Maps DisplayNotification to and from LtiResponse messages, with both directions going through
 * the injected LtiRawMessageParser: convertDomain serializes into the data field and convertRaw
 * parses that field back.
 */
package pl.jaldevan.lti.converter.response

import kotlin.reflect.KClass
import pl.jaldevan.lti.message.models.response.DisplayNotification
import pl.jaldevan.lti.message.shared.LtiRawMessageParser
import pl.jaldevan.lti.message.shared.LtiRawMessageType
import pl.jaldevan.protocol.converter.Converter

/**
 * Bidirectional converter for translation between [DisplayNotification] and [LtiRawMessageType.LtiResponse].
 *
 */
class LtiDisplayNotificationConverter(private val parser: LtiRawMessageParser) : Converter<DisplayNotification, LtiRawMessageType.LtiResponse> {
    override val domainType: KClass<DisplayNotification> = DisplayNotification::class
    override val rawType: KClass<LtiRawMessageType.LtiResponse> = LtiRawMessageType.LtiResponse::class

    override fun convertRaw(from: LtiRawMessageType.LtiResponse): DisplayNotification {
        // Passing the Java Class tells the parser which model type to build from the data field.
        return parser.parse(from.data, DisplayNotification::class.java)
    }

    override fun convertDomain(from: DisplayNotification): LtiRawMessageType.LtiResponse {
        // The parser's output goes straight into the data field with no further wrapping.
        return LtiRawMessageType.LtiResponse(data = parser.serialize(from))
    }

}
