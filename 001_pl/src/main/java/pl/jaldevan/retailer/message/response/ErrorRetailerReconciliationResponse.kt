package pl.jaldevan.retailer.message.response

import pl.jaldevan.nexo.retailerapi.RTRReconciliationType
import pl.jaldevan.nexo.retailerapi.RTRTransactionTotals

/**
 * Error reconciliation response.
 *
 * @property reconciliationType reconciliation type code
 * @property transactionTotals totals from all transactions
 * @property poiReconciliationId id of reconciliation
 * @property additionalExceptionInfo additional description for error with reconciliation
 */
data class ErrorRetailerReconciliationResponse(
    override val reconciliationType: RTRReconciliationType,
    override val transactionTotals: List<RTRTransactionTotals>? = null,
    override val poiReconciliationId: String? = null,
    val additionalExceptionInfo: String? = null
) : RetailerReconciliationResponse(
    reconciliationType = reconciliationType,
    transactionTotals = transactionTotals,
    poiReconciliationId = poiReconciliationId
)
