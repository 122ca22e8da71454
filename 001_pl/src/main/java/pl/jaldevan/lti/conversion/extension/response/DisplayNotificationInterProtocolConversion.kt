/*
 * Turns a retailer display request into an LTI display notification, taking the text lines and the
 * display type from the request's list of display outputs. The two lookups scan that list
 * separately, so the lines and the type can come from different entries.
 */
package pl.jaldevan.lti.conversion.extension.response

import pl.jaldevan.lti.LtiMessage
import pl.jaldevan.lti.exception.UnsupportedDisplayDeviceException
import pl.jaldevan.lti.message.models.Display
import pl.jaldevan.lti.message.models.DisplayType
import pl.jaldevan.lti.message.models.response.DisplayNotification
import pl.jaldevan.nexo.retailerapi.intermediate.RTRDevice
import pl.jaldevan.protocol.converter.InterProtocolConversionContract
import pl.jaldevan.protocol.shared.message.DomainMessage
import pl.jaldevan.retailer.message.request.RetailerDisplayRequest

internal class DisplayNotificationInterProtocolConversion :
    InterProtocolConversionContract<RetailerDisplayRequest, LtiMessage> {

    override fun shouldBeConverted(message: DomainMessage): Boolean {
        return message is RetailerDisplayRequest
    }

    override fun convert(message: RetailerDisplayRequest): LtiMessage {
        return DisplayNotification(Display(getDisplayLines(message)), getDisplayType(message))
    }

    /**
     * Takes the first output that has text, whatever its device, and turns each text item into one
     * line. Returns null when no output carries text.
     */
    private fun getDisplayLines(request: RetailerDisplayRequest): List<String>? {
        return request.displayOutput
            .firstOrNull { it.outputContent.outputText != null }
            ?.outputContent
            ?.outputText
            ?.map { it.text }
    }

    private fun getDisplayType(request: RetailerDisplayRequest): DisplayType {
        // The first output on the customer or cashier display decides the type. If no output is on
        // either display, conversion fails with UnsupportedDisplayDeviceException.
        return request.displayOutput.firstNotNullOfOrNull { output ->
            when (output.device) {
                RTRDevice.CUSTOMERDISPLAY -> DisplayType.CARDHOLDER
                RTRDevice.CASHIERDISPLAY -> DisplayType.ATTENDANT
                else -> null
            }
        } ?: throw UnsupportedDisplayDeviceException()
    }
}
