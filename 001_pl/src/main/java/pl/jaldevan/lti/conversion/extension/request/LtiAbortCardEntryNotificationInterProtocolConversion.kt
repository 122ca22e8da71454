/*
 * Converts an AbortCardEntryNotification into a RetailerAbortRequest that aborts a card
 * acquisition in the payment message category. Only the sale id can vary between conversions, and
 * it comes from the LtiConfiguration passed to the constructor.
 */
package pl.jaldevan.lti.conversion.extension.request

import pl.jaldevan.lti.configuration.LtiConfiguration
import pl.jaldevan.lti.message.models.request.AbortCardEntryNotification
import pl.jaldevan.nexo.retailerapi.RTRMessageCategory
import pl.jaldevan.protocol.converter.InterProtocolConversionContract
import pl.jaldevan.protocol.converter.utls.RetailerMessageReference
import pl.jaldevan.protocol.shared.message.DomainMessage
import pl.jaldevan.retailer.message.request.RetailerAbortRequest

/**
 * configuration.saleID is read on each convert call, not at construction, so the value present at
 * conversion time goes into the message reference.
 */
class LtiAbortCardEntryNotificationInterProtocolConversion(
    private val configuration: LtiConfiguration
) : InterProtocolConversionContract<AbortCardEntryNotification, RetailerAbortRequest> {

    override fun shouldBeConverted(message: DomainMessage): Boolean {
        return message is AbortCardEntryNotification
    }

    /**
     * The notification's own fields are unused; the abort targets the pending "CardAcquisition" in
     * the payment category, with the sale id taken from configuration.
     */
    override fun convert(message: AbortCardEntryNotification): RetailerAbortRequest {
        return RetailerAbortRequest(
            RetailerMessageReference(
                messageCategory = RTRMessageCategory.PAYMENT.value,
                saleId = configuration.saleID
            ),
            "CardAcquisition"
        )
    }
}
