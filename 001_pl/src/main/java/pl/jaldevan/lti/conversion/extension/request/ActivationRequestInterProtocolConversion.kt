/*
 * Turns an ActivationRequest into a RetailerAdminRequest whose management admin extension carries
 * the fixed value "Activation". shouldBeConverted accepts only ActivationRequest instances, and
 * convert reads nothing from the message, so every activation yields the same retailer request.
 */
package pl.jaldevan.lti.conversion.extension.request

import pl.jaldevan.lti.message.models.request.ActivationRequest
import pl.jaldevan.protocol.converter.InterProtocolConversionContract
import pl.jaldevan.protocol.shared.message.DomainMessage
import pl.jaldevan.retailer.converter.utils.RetailerAdminExtension
import pl.jaldevan.retailer.message.request.RetailerAdminRequest

class ActivationRequestInterProtocolConversion :
    InterProtocolConversionContract<ActivationRequest, RetailerAdminRequest> {
    override fun shouldBeConverted(message: DomainMessage) = message is ActivationRequest

    override fun convert(message: ActivationRequest): RetailerAdminRequest {
        return RetailerAdminRequest(RetailerAdminExtension.ManagementAdminExtensions("Activation"))
    }
}
