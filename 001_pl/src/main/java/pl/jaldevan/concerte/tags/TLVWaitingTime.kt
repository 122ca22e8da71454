/*
 * Holds the waiting time value for tag BD and throws IllegalArgumentException on construction
 * unless the string has exactly three characters.
 */
package pl.jaldevan.concerte.tags

/**
 * clear tag value for [TLVWaitingTime.TAG]
 */
public data class TLVWaitingTime(
    val value: String
) {
    init {
        require(value.length == EXACT_LENGTH) {
            "Validation failed: 'value' in TLVWaitingTime must be exactly $EXACT_LENGTH chars. Actual: ${value.length}"
        }
    }

    public companion object {
        public const val EXACT_LENGTH: Int = 3
        public const val TAG: String = "BD"
    }
}
