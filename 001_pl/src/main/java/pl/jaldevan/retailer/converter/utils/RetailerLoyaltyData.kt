/*
 * Converts optional loyalty amount and account data between the RTR type and a flatter retailer
 * form.
 */
package pl.jaldevan.retailer.converter.utils

import pl.jaldevan.nexo.retailerapi.RTRLoyaltyAmount
import pl.jaldevan.nexo.retailerapi.RTRLoyaltyData

data class RetailerLoyaltyData(
    val loyaltyAmount: String? = null,
    val loyaltyAccountID: RetailerLoyaltyAccountID? = null
) {
    companion object {
        /**
         * Keeps only the first identifier, so a null or empty list gives null and any extra
         * identifiers are dropped.
         */
        fun fromRTRLoyaltyData(from: RTRLoyaltyData) = RetailerLoyaltyData(
            loyaltyAmount = from.loyaltyAmount?.amountValue,
            loyaltyAccountID = from.loyaltyAccountID?.firstOrNull()?.let { RetailerLoyaltyAccountID.fromRTRLoyaltyAccountID(it) }
        )
    }

    /**
     * The amount is wrapped with its two other fields null, and an identifier becomes a
     * one-element list.
     */
    fun toRTRLoyaltyData() = RTRLoyaltyData(
        loyaltyAmount = loyaltyAmount?.let { RTRLoyaltyAmount(it, null, null) },
        loyaltyAccountID = loyaltyAccountID?.let { listOf(RetailerLoyaltyAccountID.toRTRLoyaltyAccountID(it)) }
    )
}
