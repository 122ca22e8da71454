package pl.jaldevan.nexo.retailerapi

/**
 * Type of instalment payment. value is the wire text; both transformers match it exactly.
 */
enum class RTRInstalmentType(val value: String) {
    DEFERREDINSTALMENTS("DeferredInstalments"),
    EQUALINSTALMENTS("EqualInstalments"),
    INEQUALINSTALMENTS("InequalInstalments")
}
