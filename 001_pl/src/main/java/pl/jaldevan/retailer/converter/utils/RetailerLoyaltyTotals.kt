/*
 * Holds a transaction type with its count and BigDecimal amount.
 */
package pl.jaldevan.retailer.converter.utils

import java.math.BigDecimal

data class RetailerLoyaltyTotals(
    val transactionType: String,
    val transactionCount: Int,
    val transactionAmount: BigDecimal
)
