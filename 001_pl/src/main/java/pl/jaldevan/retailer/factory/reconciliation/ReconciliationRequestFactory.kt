/*
 * Builds a reconciliation request by copying the reconciliation type, acquirer id and
 * reconciliation id unchanged from the arguments, using neither configuration nor timestamps,
 * unlike the payment factory.
 */
package pl.jaldevan.retailer.factory.reconciliation

import pl.jaldevan.protocol.shared.message.factory.DomainRequestFactory
import pl.jaldevan.retailer.factory.RetailerMessageArguments.ReconciliationRequestMessageArguments
import pl.jaldevan.retailer.message.request.RetailerReconciliationRequest

internal class ReconciliationRequestFactory :
    DomainRequestFactory<RetailerReconciliationRequest, ReconciliationRequestMessageArguments> {

    override fun create(arguments: ReconciliationRequestMessageArguments): RetailerReconciliationRequest =
        RetailerReconciliationRequest(
            reconciliationType = arguments.reconciliationType,
            acquirerID = arguments.acquirerID,
            poiReconciliationId = arguments.poiReconciliationId
        )
}
