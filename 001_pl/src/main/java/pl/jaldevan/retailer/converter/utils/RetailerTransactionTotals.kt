/*
 * Converts transaction totals between the RTR types of the retailer API library and a flat,
 * string-based data class, in both directions. Going out, each enum-like field becomes a string
 * through its transformer's write, nested payment and loyalty totals pass through the private
 * extension functions below, and the other fields are copied as they are. Coming back, read turns
 * each string back, and a null result raises IllegalArgumentException. Optional fields that are
 * null stay null and are never checked. Each conversion creates fresh transformer instances, so no
 * state is shared between calls.
 */
package pl.jaldevan.retailer.converter.utils

import pl.jaldevan.nexo.retailerapi.RTRErrorConditionTypeTransformer
import pl.jaldevan.nexo.retailerapi.RTRLoyaltyTotals
import pl.jaldevan.nexo.retailerapi.RTRLoyaltyUnitTransformer
import pl.jaldevan.nexo.retailerapi.RTRPaymentInstrumentTypeTransformer
import pl.jaldevan.nexo.retailerapi.RTRPaymentTotals
import pl.jaldevan.nexo.retailerapi.RTRTransactionTotals
import pl.jaldevan.nexo.retailerapi.RTRTransactionTypeTransformer

/**
 * Only paymentInstrumentType is required; every other field defaults to null. The property names
 * use "Id" where the RTR side uses "ID" (for example hostReconciliationId against
 * hostReconciliationID), so both mapping functions must rename those fields when they copy them.
 */
data class RetailerTransactionTotals(
    val paymentInstrumentType: String,
    val paymentTotals: List<RetailerPaymentTotals>? = null,
    val loyaltyTotals: List<RetailerLoyaltyTotals>? = null,
    val acquirerId: String? = null,
    val errorCondition: String? = null,
    val hostReconciliationId: String? = null,
    val cardBrand: String? = null,
    val poiId: String? = null,
    val saleId: String? = null,
    val operatorId: String? = null,
    val totalsGroupId: String? = null,
    val paymentCurrency: String? = null,
    val loyaltyUnit: String? = null,
    val loyaltyCurrency: String? = null
) {
    companion object {
        /**
         * Maps the elements in order, one for one, so an empty list gives an empty list.
         */
        fun fromRTRTransactionTotalsList(from: List<RTRTransactionTotals>): List<RetailerTransactionTotals> = from.map { fromRTRTransactionTotals(it) }

        /**
         * A null nested totals list stays null rather than becoming an empty list, so a round trip
         * keeps the difference between the two.
         */
        private fun fromRTRTransactionTotals(from: pl.jaldevan.nexo.retailerapi.RTRTransactionTotals) = RetailerTransactionTotals(
            paymentInstrumentType = RTRPaymentInstrumentTypeTransformer().write(from.paymentInstrumentType),
            paymentTotals = from.paymentTotals?.map { it.toRetailerPaymentTotals() },
            loyaltyTotals = from.loyaltyTotals?.map { it.toRetailerLoyaltyTotals() },
            acquirerId = from.acquirerId,
            errorCondition = from.errorCondition?.let { RTRErrorConditionTypeTransformer().write(it) },
            hostReconciliationId = from.hostReconciliationID,
            cardBrand = from.cardBrand,
            poiId = from.poiId,
            saleId = from.saleID,
            operatorId = from.operatorID,
            totalsGroupId = from.totalsGroupID,
            paymentCurrency = from.paymentCurrency,
            loyaltyUnit = from.loyaltyUnit?.let { RTRLoyaltyUnitTransformer().write(it) },
            loyaltyCurrency = from.loyaltyCurrency
        )

        /**
         * If any element fails to convert, the exception stops the whole call and no partial list
         * is returned.
         */
        fun toRTRTransactionTotalsList(from: List<RetailerTransactionTotals>): List<RTRTransactionTotals> = from.map { toRTRTransactionTotals(it) }

        /**
         * paymentInstrumentType must always parse, while errorCondition and loyaltyUnit are parsed
         * only when they are non-null. For example, a null loyaltyUnit passes through, but a
         * string that read cannot map throws.
         */
        private fun toRTRTransactionTotals(from: RetailerTransactionTotals) = RTRTransactionTotals(
            paymentInstrumentType = RTRPaymentInstrumentTypeTransformer().read(from.paymentInstrumentType)
                ?: throw IllegalArgumentException("paymentInstrumentType must be a value from RTRPaymentInstrumentType"),
            paymentTotals = from.paymentTotals?.map { it.toRTRPaymentTotals() },
            loyaltyTotals = from.loyaltyTotals?.map { it.toRTRLoyaltyTotals() },
            acquirerId = from.acquirerId,
            errorCondition = from.errorCondition?.let { RTRErrorConditionTypeTransformer().read(it) ?: throw IllegalArgumentException("errorCondition must be a value from RTRErrorConditionType") },
            hostReconciliationID = from.hostReconciliationId,
            cardBrand = from.cardBrand,
            poiId = from.poiId,
            saleID = from.saleId,
            operatorID = from.operatorId,
            totalsGroupID = from.totalsGroupId,
            paymentCurrency = from.paymentCurrency,
            loyaltyUnit = from.loyaltyUnit?.let { RTRLoyaltyUnitTransformer().read(it) ?: throw IllegalArgumentException("loyaltyUnit must be a value from RTRLoyaltyUnit") },
            loyaltyCurrency = from.loyaltyCurrency
        )
    }
}

/**
 * Only transactionType is transformed; transactionCount and transactionAmount are copied
 * unchanged.
 */
private fun RTRPaymentTotals.toRetailerPaymentTotals(): RetailerPaymentTotals = RetailerPaymentTotals(
    transactionType = RTRTransactionTypeTransformer().write(this.transactionType),
    transactionCount = this.transactionCount,
    transactionAmount = this.transactionAmount
)

/**
 * A transactionType string that read cannot map throws, and this stops the enclosing list
 * conversion.
 */
private fun RetailerPaymentTotals.toRTRPaymentTotals(): RTRPaymentTotals = RTRPaymentTotals(
    transactionType = RTRTransactionTypeTransformer().read(this.transactionType) ?: throw IllegalArgumentException("transactionType must be a value from RTRTransactionType"),
    transactionCount = this.transactionCount,
    transactionAmount = this.transactionAmount
)

/**
 * Follows the same mapping as the payment totals, but for loyalty totals.
 */
private fun RTRLoyaltyTotals.toRetailerLoyaltyTotals(): RetailerLoyaltyTotals = RetailerLoyaltyTotals(
    transactionType = RTRTransactionTypeTransformer().write(this.transactionType),
    transactionCount = this.transactionCount,
    transactionAmount = this.transactionAmount
)

/**
 * An unknown transactionType throws here, just as it does for payment totals.
 */
private fun RetailerLoyaltyTotals.toRTRLoyaltyTotals(): RTRLoyaltyTotals = RTRLoyaltyTotals(
    transactionType = RTRTransactionTypeTransformer().read(this.transactionType) ?: throw IllegalArgumentException("transactionType must be a value from RTRTransactionType"),
    transactionCount = this.transactionCount,
    transactionAmount = this.transactionAmount
)
