/*
 * Converts a retailer admin response for the "Activation" action into an LTI activation response.
 * convert ignores the message and returns an empty ActivationResponse, so success and error
 * replies convert to the same result.
 */
package pl.jaldevan.lti.conversion.extension.response

import pl.jaldevan.lti.LtiMessage
import pl.jaldevan.lti.message.models.response.ActivationResponse
import pl.jaldevan.protocol.converter.InterProtocolConversionContract
import pl.jaldevan.protocol.shared.message.DomainMessage
import pl.jaldevan.retailer.message.response.admin.ErrorRetailerAdminResponse
import pl.jaldevan.retailer.message.response.admin.RetailerAdminResponse
import pl.jaldevan.retailer.message.response.admin.SuccessRetailerAdminResponse

class ActivationResponseInterProtocolConversion : InterProtocolConversionContract<RetailerAdminResponse, LtiMessage> {

    override fun shouldBeConverted(message: DomainMessage): Boolean {
        // Only the success and error subtypes qualify, and only when their action is "Activation".
        // A null responseExtensionData fails the comparison, and every other message is rejected.
        return when (message) {
            is SuccessRetailerAdminResponse -> message.responseExtensionData?.action == "Activation"
            is ErrorRetailerAdminResponse -> message.responseExtensionData?.action == "Activation"
            else -> false
        }
    }

    override fun convert(message: RetailerAdminResponse): ActivationResponse {
        return ActivationResponse()
    }
}
