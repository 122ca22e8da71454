package pl.jaldevan.nexo.retailerapi

/**
 * Reason of a reversal. value is the wire text; both transformers match it exactly.
 */
enum class RTRReversalReason(val value: String) {
    CUSTCANCEL("CustCancel"),
    MERCHANTCANCEL("MerchantCancel"),
    UNABLE2COMPL("Unable2Compl")
}
