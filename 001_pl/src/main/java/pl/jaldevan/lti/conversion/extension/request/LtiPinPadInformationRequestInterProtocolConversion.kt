/*
 * Converts a PinpadInformationRequest into a RetailerDiagnosisRequest that carries only the
 * request's posId. shouldBeConverted accepts only PinpadInformationRequest instances, and no other
 * field of the request reaches the retailer message.
 */
package pl.jaldevan.lti.conversion.extension.request

import pl.jaldevan.lti.message.models.request.PinpadInformationRequest
import pl.jaldevan.protocol.converter.InterProtocolConversionContract
import pl.jaldevan.protocol.shared.message.DomainMessage
import pl.jaldevan.retailer.message.request.RetailerDiagnosisRequest

class LtiPinPadInformationRequestInterProtocolConversion :
    InterProtocolConversionContract<PinpadInformationRequest, RetailerDiagnosisRequest> {

    override fun shouldBeConverted(message: DomainMessage): Boolean {
        return message is PinpadInformationRequest
    }

    override fun convert(message: PinpadInformationRequest): RetailerDiagnosisRequest {
        return RetailerDiagnosisRequest(message.posId)
    }
}
