/*
 * Carries PrinterNotification across the LtiResponse boundary in both directions using the
 * injected parser, which parses the message data into the model and serializes the model into
 * fresh message data.
 */
package pl.jaldevan.lti.converter.response

import kotlin.reflect.KClass
import pl.jaldevan.lti.message.models.response.PrinterNotification
import pl.jaldevan.lti.message.shared.LtiRawMessageParser
import pl.jaldevan.lti.message.shared.LtiRawMessageType
import pl.jaldevan.protocol.converter.Converter

/**
 * Bidirectional converter for translation between [PrinterNotification] and [LtiRawMessageType.LtiResponse].
 *
 */
class LtiPrinterNotificationConverter(private val parser: LtiRawMessageParser) : Converter<PrinterNotification, LtiRawMessageType.LtiResponse> {
    override val domainType: KClass<PrinterNotification> = PrinterNotification::class
    /**
     * rawType is LtiResponse here as in the sibling converters, so the raw KClass alone cannot
     * tell these converters apart.
     */
    override val rawType: KClass<LtiRawMessageType.LtiResponse> = LtiRawMessageType.LtiResponse::class

    override fun convertRaw(from: LtiRawMessageType.LtiResponse): PrinterNotification {
        return parser.parse(from.data, PrinterNotification::class.java)
    }

    override fun convertDomain(from: PrinterNotification): LtiRawMessageType.LtiResponse {
        return LtiRawMessageType.LtiResponse(data = parser.serialize(from))
    }

}
