/*
 * Maps an Ecr17 till closure request to a retailer reconciliation request of type
 * ACQUIRERSYNCHRONISATION.
 */
package pl.jaldevan.ecr17.conversion.extensions.request

import pl.jaldevan.ecr17.message.request.Ecr17TillClosureRequest
import pl.jaldevan.nexo.retailerapi.RTRReconciliationType
import pl.jaldevan.protocol.converter.InterProtocolConversionContract
import pl.jaldevan.protocol.shared.message.DomainMessage
import pl.jaldevan.retailer.message.request.RetailerReconciliationRequest

class Ecr17TillClosureRequestInterProtocolConversion : InterProtocolConversionContract<Ecr17TillClosureRequest, RetailerReconciliationRequest> {

	override fun shouldBeConverted(message: DomainMessage) = message is Ecr17TillClosureRequest

	/**
	 * The till closure request has the same target type as terminal totals. Only the
	 * reconciliation type separates the two.
	 */
	override fun convert(message: Ecr17TillClosureRequest) =
			RetailerReconciliationRequest(reconciliationType = RTRReconciliationType.ACQUIRERSYNCHRONISATION)
}
