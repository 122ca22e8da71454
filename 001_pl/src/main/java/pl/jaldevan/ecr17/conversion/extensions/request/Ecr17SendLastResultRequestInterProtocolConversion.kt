/*
 * Turns an Ecr17 request to resend the last result into a retailer transaction status request. The
 * request is addressed by the sale and POI identifiers from configuration.
 */
package pl.jaldevan.ecr17.conversion.extensions.request

import pl.jaldevan.ecr17.configuration.Ecr17Configuration
import pl.jaldevan.ecr17.message.request.Ecr17SendLastResultRequest
import pl.jaldevan.protocol.converter.InterProtocolConversionContract
import pl.jaldevan.protocol.converter.utls.RetailerMessageReference
import pl.jaldevan.protocol.shared.message.DomainMessage
import pl.jaldevan.retailer.message.request.RetailerTransactionStatusRequest

class Ecr17SendLastResultRequestInterProtocolConversion(private val ecr17Configuration: Ecr17Configuration) : InterProtocolConversionContract<Ecr17SendLastResultRequest, RetailerTransactionStatusRequest> {

	override fun shouldBeConverted(message: DomainMessage) = message is Ecr17SendLastResultRequest

	/**
	 * Nothing from the incoming message is used, because both identifiers come only from
	 * configuration.
	 */
	override fun convert(message: Ecr17SendLastResultRequest) =
			RetailerTransactionStatusRequest(
					messageReference = RetailerMessageReference(saleId = ecr17Configuration.saleId, poiId = ecr17Configuration.poiId)
			)
}
