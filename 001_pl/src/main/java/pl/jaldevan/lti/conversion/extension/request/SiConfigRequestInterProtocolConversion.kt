/*
 * Turns an SiConfigRequest into a RetailerAdminRequest whose management admin extension holds the
 * fixed value "Update". shouldBeConverted accepts only SiConfigRequest instances, and convert
 * reads no field of the message, so every request yields the same admin request.
 */
package pl.jaldevan.lti.conversion.extension.request

import pl.jaldevan.lti.message.models.request.SiConfigRequest
import pl.jaldevan.protocol.converter.InterProtocolConversionContract
import pl.jaldevan.protocol.shared.message.DomainMessage
import pl.jaldevan.retailer.converter.utils.RetailerAdminExtension
import pl.jaldevan.retailer.message.request.RetailerAdminRequest

class SiConfigRequestInterProtocolConversion : InterProtocolConversionContract<SiConfigRequest, RetailerAdminRequest> {

    override fun shouldBeConverted(message: DomainMessage): Boolean {
        return message is SiConfigRequest
    }

    override fun convert(message: SiConfigRequest): RetailerAdminRequest {
        return RetailerAdminRequest(RetailerAdminExtension.ManagementAdminExtensions("Update"))
    }
}
