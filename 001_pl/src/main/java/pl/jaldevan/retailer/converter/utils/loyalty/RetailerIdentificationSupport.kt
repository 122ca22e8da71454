/*
 * Maps each of the four identification-support options one-to-one to and from
 * RTRIdentificationSupport, and each option carries a text value.
 */
package pl.jaldevan.retailer.converter.utils.loyalty

import pl.jaldevan.nexo.retailerapi.RTRIdentificationSupport

enum class RetailerIdentificationSupport(
    val value: String
) {
    NOCARD("NoCard"),
    LOYALTYCARD("LoyaltyCard"),
    HYBRIDCARD("HybridCard"),
    LINKEDCARD("LinkedCard");

    /**
     * This when has no else branch, so adding a constant to this enum fails compilation until it
     * gets a branch here.
     */
    fun toRTRIdentificationSupport(): RTRIdentificationSupport = when (this) {
        NOCARD -> RTRIdentificationSupport.NOCARD
        LOYALTYCARD -> RTRIdentificationSupport.LOYALTYCARD
        HYBRIDCARD -> RTRIdentificationSupport.HYBRIDCARD
        LINKEDCARD -> RTRIdentificationSupport.LINKEDCARD
    }

    companion object {
        fun fromRTRIdentificationSupport(
            from: RTRIdentificationSupport
        ): RetailerIdentificationSupport = when (from) {
            RTRIdentificationSupport.NOCARD -> NOCARD
            RTRIdentificationSupport.LOYALTYCARD -> LOYALTYCARD
            RTRIdentificationSupport.HYBRIDCARD -> HYBRIDCARD
            RTRIdentificationSupport.LINKEDCARD -> LINKEDCARD
        }
    }
}
