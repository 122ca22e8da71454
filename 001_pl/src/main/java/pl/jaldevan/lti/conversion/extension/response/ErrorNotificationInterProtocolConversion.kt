/*
 * Accepts every retailer event notification and wraps it in an LTI error notification that carries
 * only the rejected message. All other constructor arguments are passed as null.
 */
package pl.jaldevan.lti.conversion.extension.response

import pl.jaldevan.lti.LtiMessage
import pl.jaldevan.lti.message.models.response.ErrorNotification
import pl.jaldevan.protocol.converter.InterProtocolConversionContract
import pl.jaldevan.protocol.shared.message.DomainMessage
import pl.jaldevan.retailer.message.notification.RetailerEventNotification

internal class ErrorNotificationInterProtocolConversion :
    InterProtocolConversionContract<RetailerEventNotification, LtiMessage> {

    override fun shouldBeConverted(message: DomainMessage): Boolean {
        return message is RetailerEventNotification
    }

    override fun convert(message: RetailerEventNotification): LtiMessage {
        return ErrorNotification(
            null,
            null,
            message.rejectedMessage,
            null
        )
    }
}
