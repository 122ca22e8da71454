/*
 * Holds a string whose length the constructor forces to exactly 4 characters; content is not
 * checked.
 */
package pl.jaldevan.concerte.tags

data class TLVExpiryDate(
    val value: String
) {
    init {
        require(value.length == EXACT_LENGTH) {
            "Validation failed: 'value' in TLVExpiryDate must be exactly 4 chars. Actual: ${value.length}"
        }
    }

    companion object {
        const val EXACT_LENGTH: Int = 4
        const val TAG: String = "AB"
    }
}
