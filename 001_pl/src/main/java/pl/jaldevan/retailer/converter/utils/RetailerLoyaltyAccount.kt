/*
 * Mirrors the RTRLoyaltyAccount type as a data class and converts it both ways, passing the nested
 * account identifier to RetailerLoyaltyAccountID and copying the optional brand unchanged.
 */
package pl.jaldevan.retailer.converter.utils

import pl.jaldevan.nexo.retailerapi.RTRLoyaltyAccount

data class RetailerLoyaltyAccount(
    val loyaltyAccountID: RetailerLoyaltyAccountID,
    val loyaltyBrand: String? = null
) {

    companion object {
        fun fromRTRLoyaltyAccount(
            from: RTRLoyaltyAccount
        ) = RetailerLoyaltyAccount(
            loyaltyAccountID = RetailerLoyaltyAccountID.fromRTRLoyaltyAccountID(from.loyaltyAccountId),
            loyaltyBrand = from.loyaltyBrand
        )
    }

    /**
     * Goes through toRTRLoyaltyAccountID, so the IllegalArgumentException declared there applies
     * here too.
     */
    fun toRTRLoyaltyAccount() = RTRLoyaltyAccount(
        loyaltyAccountId = RetailerLoyaltyAccountID.toRTRLoyaltyAccountID(loyaltyAccountID),
        loyaltyBrand = loyaltyBrand
    )
}
