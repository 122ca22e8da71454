/*
 * Maps an Ecr17 terminal totals request to a retailer reconciliation request of type
 * SALERECONCILIATION.
 */
package pl.jaldevan.ecr17.conversion.extensions.request

import pl.jaldevan.ecr17.message.request.Ecr17TerminalTotalsRequest
import pl.jaldevan.nexo.retailerapi.RTRReconciliationType
import pl.jaldevan.protocol.converter.InterProtocolConversionContract
import pl.jaldevan.protocol.shared.message.DomainMessage
import pl.jaldevan.retailer.message.request.RetailerReconciliationRequest

class Ecr17TerminalTotalsRequestInterProtocolConversion : InterProtocolConversionContract<Ecr17TerminalTotalsRequest, RetailerReconciliationRequest> {

	override fun shouldBeConverted(message: DomainMessage) = message is Ecr17TerminalTotalsRequest

	/**
	 * The reconciliation type is fixed, and the message's own content is ignored.
	 */
	override fun convert(message: Ecr17TerminalTotalsRequest) =
			RetailerReconciliationRequest(reconciliationType = RTRReconciliationType.SALERECONCILIATION)
}
