/*
 * Holds a reconciliation request and converts it to and from RTRReconciliationRequest, passing its
 * three fields straight across in the same order in both directions.
 */
package pl.jaldevan.retailer.message.request

import pl.jaldevan.nexo.retailerapi.RTRReconciliationRequest
import pl.jaldevan.nexo.retailerapi.RTRReconciliationType
import pl.jaldevan.retailer.RetailerRequest

/**
 * Only the reconciliation type is required. The acquirer IDs and the POI reconciliation ID default
 * to null, and the acquirer list may itself hold null entries.
 */
data class RetailerReconciliationRequest(
        val reconciliationType: RTRReconciliationType,
        val acquirerID: List<String?>? = null,
        val poiReconciliationId: String? = null
) : RetailerRequest {
    companion object {
        fun fromRTRReconciliationRequest(from: RTRReconciliationRequest): RetailerReconciliationRequest {
            return RetailerReconciliationRequest(
                    from.reconciliationType,
                    from.acquirerID,
                    from.poiReconciliationId
            )
        }

        @Throws(IllegalArgumentException::class)
        fun toRTRReconciliationRequest(from: RetailerReconciliationRequest): RTRReconciliationRequest {
            return RTRReconciliationRequest(
                    from.reconciliationType,
                    from.acquirerID,
                    from.poiReconciliationId
            )
        }
    }
}
