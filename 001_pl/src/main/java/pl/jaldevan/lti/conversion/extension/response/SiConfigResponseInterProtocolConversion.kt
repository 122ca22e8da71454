/*
 * Answers an admin "Update" action with an empty SiConfigResponse. Success and error admin
 * responses are both accepted and produce the same result, since no field of the message is
 * copied.
 */
package pl.jaldevan.lti.conversion.extension.response

import pl.jaldevan.lti.LtiMessage
import pl.jaldevan.lti.message.models.response.SiConfigResponse
import pl.jaldevan.protocol.converter.InterProtocolConversionContract
import pl.jaldevan.protocol.shared.message.DomainMessage
import pl.jaldevan.retailer.RetailerMessage
import pl.jaldevan.retailer.message.response.admin.ErrorRetailerAdminResponse
import pl.jaldevan.retailer.message.response.admin.RetailerAdminResponse
import pl.jaldevan.retailer.message.response.admin.SuccessRetailerAdminResponse

class SiConfigResponseInterProtocolConversion :
    InterProtocolConversionContract<RetailerMessage, LtiMessage> {

    /**
     * The action must equal "Update" exactly, with the same case. Null extension data or a null
     * action makes the check false.
     */
    override fun shouldBeConverted(message: DomainMessage): Boolean {
        return when (message) {
            is SuccessRetailerAdminResponse -> message.responseExtensionData?.action == "Update"
            is ErrorRetailerAdminResponse -> message.responseExtensionData?.action == "Update"
            else -> false
        }
    }

    /**
     * The parameter type is wider than what shouldBeConverted admits. Any message that is not a
     * RetailerAdminResponse throws IllegalArgumentException instead of being converted.
     */
    override fun convert(message: RetailerMessage): SiConfigResponse {
        if (message !is RetailerAdminResponse) throw IllegalArgumentException("message $message cannot be converted")

        return SiConfigResponse()
    }
}
