/*
 * Wraps a loyalty account ID and converts it to and from RTRLoyaltyAccountRequest, handing the ID
 * mapping to RetailerLoyaltyAccountID.
 */
package pl.jaldevan.retailer.converter.utils.loyalty

import pl.jaldevan.nexo.retailerapi.RTRLoyaltyAccountID
import pl.jaldevan.nexo.retailerapi.RTRLoyaltyAccountRequest
import pl.jaldevan.retailer.converter.utils.RetailerLoyaltyAccountID

data class RetailerLoyaltyAccountRequest(
    val accountId: RetailerLoyaltyAccountID,
) {
    fun toRTRLoyaltyAccountReq() = RTRLoyaltyAccountRequest(
        loyaltyAccountID = RetailerLoyaltyAccountID.toRTRLoyaltyAccountID(from = accountId),
    )

    companion object {
        // Returns null when the request has no account ID or when RetailerLoyaltyAccountID gives
        // null for it, so callers must handle a missing result.
        fun fromRTRLoyaltyAccountReq(from: RTRLoyaltyAccountRequest) = from.loyaltyAccountID?.let { accId ->
            RetailerLoyaltyAccountID.fromRTRLoyaltyAccountID(from = accId)?.let {
                RetailerLoyaltyAccountRequest(accountId = it)
            }
        }
    }
}
