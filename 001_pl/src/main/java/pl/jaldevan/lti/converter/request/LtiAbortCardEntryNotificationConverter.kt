/*
 * Converts between an AbortCardEntryNotification and an LtiRequest raw message. Both directions go
 * through the injected LtiRawMessageParser: raw data is parsed into the notification, and an
 * outgoing notification is serialized and wrapped in a new LtiRequest.
 */
package pl.jaldevan.lti.converter.request

import kotlin.reflect.KClass
import pl.jaldevan.lti.message.models.request.AbortCardEntryNotification
import pl.jaldevan.lti.message.shared.LtiRawMessageParser
import pl.jaldevan.lti.message.shared.LtiRawMessageType
import pl.jaldevan.protocol.converter.Converter

class LtiAbortCardEntryNotificationConverter(
    private val parser: LtiRawMessageParser
) : Converter<AbortCardEntryNotification, LtiRawMessageType.LtiRequest> {
    override val domainType: KClass<AbortCardEntryNotification> = AbortCardEntryNotification::class
    override val rawType: KClass<LtiRawMessageType.LtiRequest> = LtiRawMessageType.LtiRequest::class

    /**
     * Only the request's data field reaches the parser, typed by the notification's Java class, so
     * nothing else in the raw message affects the result.
     */
    override fun convertRaw(from: LtiRawMessageType.LtiRequest): AbortCardEntryNotification {
        return parser.parse(from.data, AbortCardEntryNotification::class.java)
    }

    override fun convertDomain(from: AbortCardEntryNotification): LtiRawMessageType.LtiRequest {
        return LtiRawMessageType.LtiRequest(parser.serialize(from))
    }
}
