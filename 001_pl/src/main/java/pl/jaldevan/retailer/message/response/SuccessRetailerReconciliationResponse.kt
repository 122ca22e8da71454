/*
 * Holds a successful reconciliation reply as a data class extending
 * RetailerReconciliationResponse.
 */
package pl.jaldevan.retailer.message.response

import pl.jaldevan.nexo.retailerapi.MarketpayPaymentExtensions
import pl.jaldevan.nexo.retailerapi.RTRReconciliationType
import pl.jaldevan.nexo.retailerapi.RTRTransactionTotals

/**
 * Only the first three values reach the superclass constructor; additionalResponse and
 * marketpayPaymentExtensions stay on this class, and all but reconciliationType default to null.
 */
data class SuccessRetailerReconciliationResponse(
    override val reconciliationType: RTRReconciliationType,
    override val transactionTotals: List<RTRTransactionTotals>? = null,
    override val poiReconciliationId: String? = null,
    val additionalResponse: String? = null,
    override val marketpayPaymentExtensions: MarketpayPaymentExtensions? = null

) : RetailerReconciliationResponse(reconciliationType, transactionTotals, poiReconciliationId)
