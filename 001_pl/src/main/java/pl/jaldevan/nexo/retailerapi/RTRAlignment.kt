package pl.jaldevan.nexo.retailerapi

/**
 * Alignment of an output text line. value is the wire text; both transformers match it exactly.
 */
enum class RTRAlignment(val value: String) {
    LEFT("Left"),
    RIGHT("Right"),
    CENTRED("Centred"),
    JUSTIFIED("Justified")
}
