/*
 * Converts every retailer diagnosis response into LTI pin pad information from two sources. The
 * terminal id and serial number come from the response. Software version, hardware type, log
 * level, OS version and merchant identity come from the injected LtiConfiguration.
 */
package pl.jaldevan.lti.conversion.extension.response

import pl.jaldevan.lti.LtiMessage
import pl.jaldevan.lti.configuration.LtiConfiguration
import pl.jaldevan.lti.message.models.response.PinpadInformationResponse
import pl.jaldevan.protocol.converter.InterProtocolConversionContract
import pl.jaldevan.protocol.shared.message.DomainMessage
import pl.jaldevan.retailer.message.response.RetailerDiagnosisResponse

internal class LtiPinPadInformationResponseInterProtocolConversion(
    private val ltiConfiguration: LtiConfiguration
) : InterProtocolConversionContract<RetailerDiagnosisResponse, LtiMessage> {

    override fun shouldBeConverted(message: DomainMessage): Boolean {
        return message is RetailerDiagnosisResponse
    }

    override fun convert(message: RetailerDiagnosisResponse): PinpadInformationResponse {
        return PinpadInformationResponse(
            terminalId = message.marketpayPaymentExtensions?.terminalId,
            vpjSoftwareVersion = ltiConfiguration.vpjSoftwareVersion,
            serialNumber = message.poiSerialNumber,
            hardwareType = ltiConfiguration.hardwareType,
            logLevel = ltiConfiguration.logLevel,
            osVersion = ltiConfiguration.osVersion,
            merchantId = ltiConfiguration.merchantId,
            merchantName = ltiConfiguration.merchantName,
        )
    }
}
