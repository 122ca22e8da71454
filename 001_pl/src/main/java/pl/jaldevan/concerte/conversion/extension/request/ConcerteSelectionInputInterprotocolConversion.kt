/*
 * Maps a Concerte selection-input request to a retailer request using its action type. Only
 * REMOTE_COLLECTION is converted, and it becomes a sale reconciliation request.
 * APPLICATION_SELECTION and any other action type throw IllegalArgumentException naming the type.
 */
package pl.jaldevan.concerte.conversion.extension.request

import pl.jaldevan.concerte.message.request.reconciliation.ConcerteSelectionInputRequest
import pl.jaldevan.concerte.message.shared.tags.ConcerteActionType
import pl.jaldevan.nexo.retailerapi.RTRReconciliationType
import pl.jaldevan.protocol.converter.InterProtocolConversionContract
import pl.jaldevan.protocol.shared.message.DomainMessage
import pl.jaldevan.retailer.RetailerRequest
import pl.jaldevan.retailer.message.request.RetailerReconciliationRequest

/**
 * Used to remote collection
 */
class ConcerteSelectionInputInterprotocolConversion : InterProtocolConversionContract<ConcerteSelectionInputRequest, RetailerRequest> {
    /**
     * The match is by class only, so an unsupported action type is rejected in convert, not here.
     */
    override fun shouldBeConverted(message: DomainMessage): Boolean =
        message is ConcerteSelectionInputRequest

    override fun convert(message: ConcerteSelectionInputRequest): RetailerRequest {
        return when (message.actionType) {
            ConcerteActionType.APPLICATION_SELECTION -> throw IllegalArgumentException("Not supported operation: ${message.actionType}")
            // The second and third arguments are passed as null, so only the reconciliation type
            // is sent.
            ConcerteActionType.REMOTE_COLLECTION -> RetailerReconciliationRequest(
                RTRReconciliationType.SALERECONCILIATION, null, null
            )
            else -> throw IllegalArgumentException("Not supported operation: ${message.actionType}")
        }
    }
}
