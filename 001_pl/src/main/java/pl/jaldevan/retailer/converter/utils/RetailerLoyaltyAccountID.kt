/*
 * Mirrors RTRLoyaltyAccountID field for field and converts it in both directions through the
 * companion object. The entry mode, identification type and identification support are each
 * converted by their own enum-like types. The loyaltyId string is copied as it is.
 */
package pl.jaldevan.retailer.converter.utils

import pl.jaldevan.nexo.retailerapi.RTRLoyaltyAccountID
import pl.jaldevan.retailer.converter.utils.loyalty.RetailerIdentificationSupport

data class RetailerLoyaltyAccountID(
    val entryMode: RetailerEntryMode,
    val identificationType: RetailerIdentificationType,
    val identificationSupport: RetailerIdentificationSupport?,
    val loyaltyId: String
) {

    companion object {
        /**
         * Only identificationSupport is optional, so a null source value stays null and is never
         * converted.
         */
        fun fromRTRLoyaltyAccountID(
            from: RTRLoyaltyAccountID
        ) = RetailerLoyaltyAccountID(
            entryMode = RetailerEntryMode.fromRTREntryMode(from.entryMode),
            identificationType = RetailerIdentificationType.fromRTRIdentificationType(from.identificationType),
            identificationSupport = from.identificationSupport?.let { RetailerIdentificationSupport.fromRTRIdentificationSupport(it) },
            loyaltyId = from.loyaltyId
        )

        @Throws(IllegalArgumentException::class)
        fun toRTRLoyaltyAccountID(from: RetailerLoyaltyAccountID) = RTRLoyaltyAccountID(
            entryMode = from.entryMode.toRTREntryMode(),
            identificationType = from.identificationType.toRTRIdentificationType(),
            identificationSupport = from.identificationSupport?.toRTRIdentificationSupport(),
            loyaltyId = from.loyaltyId
        )
    }

}
