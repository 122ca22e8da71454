/*
 * Maps an Ecr17 POS status request to an empty retailer diagnosis request.
 */
package pl.jaldevan.ecr17.conversion.extensions.request

import pl.jaldevan.ecr17.message.request.Ecr17PosStatusRequest
import pl.jaldevan.protocol.converter.InterProtocolConversionContract
import pl.jaldevan.protocol.shared.message.DomainMessage
import pl.jaldevan.retailer.message.request.RetailerDiagnosisRequest

class Ecr17PosStatusRequestInterProtocolConversion : InterProtocolConversionContract<Ecr17PosStatusRequest, RetailerDiagnosisRequest> {

	override fun shouldBeConverted(message: DomainMessage) = message is Ecr17PosStatusRequest

	/**
	 * The incoming message carries no fields that are used here.
	 */
	override fun convert(message: Ecr17PosStatusRequest) = RetailerDiagnosisRequest()
}
