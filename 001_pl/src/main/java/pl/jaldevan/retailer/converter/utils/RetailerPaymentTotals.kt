/*
 * Holds one payment totals row: a transaction type with its count and amount.
 */
package pl.jaldevan.retailer.converter.utils

import java.math.BigDecimal

data class RetailerPaymentTotals(
        val transactionType: String,
        val transactionCount: Int,
        val transactionAmount: BigDecimal)
