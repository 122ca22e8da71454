/*
 * Holds the card-acquisition transaction options in domain form and converts them to and from
 * RTRCardAcquisitionTransaction. The customer language and payment type pass through unchanged.
 * Loyalty handling and the forced entry modes are converted element by element in each direction.
 */
package pl.jaldevan.retailer.converter.utils

import pl.jaldevan.nexo.retailerapi.RTRCardAcquisitionTransaction
import pl.jaldevan.nexo.retailerapi.RTRPaymentType
import pl.jaldevan.retailer.extensions.toDomain
import pl.jaldevan.retailer.extensions.toRTR
import pl.jaldevan.util.domain.loyalty.LoyaltyHandlingType

data class RetailerCardAcquisitionTransaction(val customerLanguage: String? = null,
                                              val loyaltyHandlingType: LoyaltyHandlingType? = null,
                                              val forcedEntryMode: List<RetailerForcedEntryMode>? = null,
                                              val retailerPaymentType: RTRPaymentType? = null) {
    /**
     * A null loyalty type or a null list stays null. An empty list maps to an empty list, and each
     * forced entry mode is converted in its original order.
     */
    fun toRTRCardAcquisitionTransaction(): RTRCardAcquisitionTransaction {
        return RTRCardAcquisitionTransaction(
            customerLanguage = customerLanguage,
            loyaltyHandling = loyaltyHandlingType?.let { it.toRTR() },
            forceEntryMode = forcedEntryMode?.map { it.toRTRForcedEntryMode() },
            paymentType = retailerPaymentType
        )
    }

    companion object {
        /**
         * Arguments are positional here, so they must follow the constructor order: language,
         * loyalty, entry modes, payment type.
         */
        fun fromRTRCardAcquisitionTransaction(from: RTRCardAcquisitionTransaction): RetailerCardAcquisitionTransaction {
            return RetailerCardAcquisitionTransaction(
                from.customerLanguage,
                from.loyaltyHandling?.let { it.toDomain() },
                from.forceEntryMode?.map { RetailerForcedEntryMode.fromRTRForcedEntryMode(it) },
                from.paymentType
            )
        }
    }
}
