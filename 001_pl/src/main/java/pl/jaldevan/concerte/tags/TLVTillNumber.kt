/*
 * Holds the till number value for tag CA and throws IllegalArgumentException on construction
 * unless the string is exactly two characters long.
 */
package pl.jaldevan.concerte.tags

/**
 * clear tag value for [TLVTillNumber.TAG]
 */
public data class TLVTillNumber(
    val value: String
) {
    init {
        require(value.length == EXACT_LENGTH) {
            "Validation failed: 'value' in TLVTillNumber must be exactly $EXACT_LENGTH chars. Actual: ${value.length}"
        }
    }

    public companion object {
        public const val EXACT_LENGTH: Int = 2
        public const val TAG: String = "CA"
    }
}
