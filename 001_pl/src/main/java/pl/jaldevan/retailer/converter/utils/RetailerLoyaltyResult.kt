/*
 * Converts lists of loyalty results between the RTR and retailer forms one element at a time, so
 * order and size are kept. Each result wraps a single account, and RetailerLoyaltyAccount handles
 * that conversion. Only the list functions are public.
 */
package pl.jaldevan.retailer.converter.utils

import pl.jaldevan.nexo.retailerapi.RTRLoyaltyResult

data class RetailerLoyaltyResult(
    val loyaltyAccount: RetailerLoyaltyAccount
) {
    companion object {
        /**
         * An empty list gives an empty list.
         */
        fun fromRTRLoyaltyResultList(
            from: List<RTRLoyaltyResult>
        ) = from.map { fromRTRLoyaltyResult(it) }

        private fun fromRTRLoyaltyResult(
            from: RTRLoyaltyResult
        ) = RetailerLoyaltyResult(
            loyaltyAccount = RetailerLoyaltyAccount.fromRTRLoyaltyAccount(from.loyaltyAccount)
        )

        fun toRTRLoyaltyResultList(
            from: List<RetailerLoyaltyResult>
        ): List<RTRLoyaltyResult> = from.map { toRTRLoyaltyResult(it) }

        /**
         * The account is required, so there is no null branch.
         */
        private fun toRTRLoyaltyResult(
            from: RetailerLoyaltyResult
        ) = RTRLoyaltyResult(
            loyaltyAccount = from.loyaltyAccount.toRTRLoyaltyAccount()
        )
    }
}
