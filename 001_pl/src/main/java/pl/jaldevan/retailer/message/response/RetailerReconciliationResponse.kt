/*
 * Converts reconciliation replies between RTRReconciliationResponse and a sealed success/error
 * hierarchy. The incoming result code picks the subclass, and the reconciliation type, totals and
 * POI reconciliation id are copied unchanged; the outgoing direction rebuilds the result block
 * through toRTRResponse and copies the same fields back.
 */
package pl.jaldevan.retailer.message.response

import pl.jaldevan.nexo.retailerapi.MarketpayPaymentExtensions
import pl.jaldevan.nexo.retailerapi.RTRErrorConditionTypeTransformer
import pl.jaldevan.nexo.retailerapi.RTRReconciliationResponse
import pl.jaldevan.nexo.retailerapi.RTRReconciliationType
import pl.jaldevan.nexo.retailerapi.RTRResultType
import pl.jaldevan.nexo.retailerapi.RTRTransactionTotals
import pl.jaldevan.retailer.RetailerResponse

sealed class RetailerReconciliationResponse(
        open val reconciliationType: RTRReconciliationType,
        open val transactionTotals: List<RTRTransactionTotals>? = null,
        open val poiReconciliationId: String? = null,
        open val marketpayPaymentExtensions: MarketpayPaymentExtensions? = null
        ) : RetailerResponse {
    companion object {
        fun fromRTRReconciliationResponse (from: RTRReconciliationResponse) : RetailerReconciliationResponse {
            // Only SUCCESS gives a success response; every other result, FAILURE or PARTIAL alike,
            // becomes an error response.
            when (from.response.result) {
                // Arguments are positional, with additionalResponse placed before
                // marketpayPaymentExtensions; keep this order in step with the success
                // constructor.
                RTRResultType.SUCCESS -> return SuccessRetailerReconciliationResponse(from.reconciliationType, from.transactionTotals, from.poiReconciliationId, from.response.additionalResponse, from.marketpayPaymentExtensions)
                else -> {
                    // An empty error condition is passed on as null
                    val errorCondition = RTRErrorConditionTypeTransformer().write(from.response.errorCondition)
                    return ErrorRetailerReconciliationResponse(from.reconciliationType, from.transactionTotals, from.poiReconciliationId, if (errorCondition.isEmpty()) null else errorCondition)
                }
            }
        }

        /**
         * Adds IllegalArgumentException to the JVM signature so Java callers see it.
         */
        @Throws(IllegalArgumentException::class)
        fun toRTRReconciliationResponse(from: RetailerReconciliationResponse): RTRReconciliationResponse {
            return RTRReconciliationResponse(
                response = from.toRTRResponse(),
                reconciliationType = from.reconciliationType,
                transactionTotals = from.transactionTotals,
                poiReconciliationId = from.poiReconciliationId,
                marketpayPaymentExtensions = from.marketpayPaymentExtensions
            )
        }

    }
}
