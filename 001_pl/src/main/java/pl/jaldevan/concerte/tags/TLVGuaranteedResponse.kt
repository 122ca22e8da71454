/*
 * Holds a string whose length the constructor forces to exactly 6 characters.
 */
package pl.jaldevan.concerte.tags

data class TLVGuaranteedResponse(
    val value: String
) {
    init {
        // Only length is checked, so any six characters are accepted.
        require(value.length == EXACT_LENGTH) {
            "Validation failed: 'value' in TLVGuaranteedResponse must be exactly 6 chars. Actual: ${value.length}"
        }
    }

    companion object {
        const val EXACT_LENGTH: Int = 6
        const val TAG: String = "AH"
    }
}
