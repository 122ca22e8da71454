/*
 * Holds a string whose length the constructor forces to exactly 2 characters.
 */
package pl.jaldevan.concerte.tags

data class TLVEntryResult(
    val value: String
) {
    init {
        // Length counts UTF-16 chars, not bytes.
        require(value.length == EXACT_LENGTH) {
            "Validation failed: 'value' in TLVEntryResult must be exactly 2 chars. Actual: ${value.length}"
        }
    }

    companion object {
        const val EXACT_LENGTH: Int = 2
        const val TAG: String = "AJ"
    }
}
