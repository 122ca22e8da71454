/*
 * Converts a sponsored merchant between the retailer-side data class and RTRSponsoredMerchant in
 * both directions. All five fields are copied one-to-one under the same names, with no defaults or
 * checks.
 */
package pl.jaldevan.retailer.converter.utils

import pl.jaldevan.nexo.retailerapi.RTRSponsoredMerchant

/**
 * address is the only nullable field, and a null is passed through unchanged in both directions.
 */
data class RetailerSponsoredMerchant(
        val commonName: String,
        val countryCode: String,
        val merchantCategoryCode: String,
        val registeredIdentifier: String,
        val address: String?
) {
    fun toRTRSponsoredMerchant(): RTRSponsoredMerchant {
        return RTRSponsoredMerchant(
                commonName = commonName,
                countryCode = countryCode,
                merchantCategoryCode = merchantCategoryCode,
                registeredIdentifier = registeredIdentifier,
                address = address
        )
    }

    companion object {
        /**
         * Mirrors toRTRSponsoredMerchant field for field.
         */
        fun fromRTRSponsoredMerchant(merchant: RTRSponsoredMerchant): RetailerSponsoredMerchant {
            return RetailerSponsoredMerchant(
                    commonName = merchant.commonName,
                    countryCode = merchant.countryCode,
                    merchantCategoryCode = merchant.merchantCategoryCode,
                    registeredIdentifier = merchant.registeredIdentifier,
                    address = merchant.address
            )
        }
    }
}
