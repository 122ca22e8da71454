package pl.jaldevan.nexo.retailerapi

/**
 * Style of output text characters. value is the wire text; both transformers match it exactly.
 */
enum class RTRCharacterStyle(val value: String) {
    NORMAL("Normal"),
    BOLD("Bold"),
    ITALIC("Italic"),
    UNDERLINE("Underline")
}
