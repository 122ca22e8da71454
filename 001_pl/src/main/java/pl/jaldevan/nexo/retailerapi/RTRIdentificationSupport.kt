package pl.jaldevan.nexo.retailerapi

/**
 * Support of the loyalty account identification. value is the wire text; both transformers match it exactly.
 */
enum class RTRIdentificationSupport(val value: String) {
    NOCARD("NoCard"),
    LOYALTYCARD("LoyaltyCard"),
    HYBRIDCARD("HybridCard"),
    LINKEDCARD("LinkedCard")
}
