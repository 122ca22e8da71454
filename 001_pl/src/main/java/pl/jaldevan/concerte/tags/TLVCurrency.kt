/*
 * Holds a string whose length the constructor forces to exactly 3 characters.
 */
package pl.jaldevan.concerte.tags

data class TLVCurrency(
    val value: String
) {
    init {
        // Any other length, including empty, throws IllegalArgumentException.
        require(value.length == EXACT_LENGTH) {
            "Validation failed: 'value' in TLVCurrency must be exactly 3 chars. Actual: ${value.length}"
        }
    }

    companion object {
        const val EXACT_LENGTH: Int = 3
        const val TAG: String = "CE"
    }
}
