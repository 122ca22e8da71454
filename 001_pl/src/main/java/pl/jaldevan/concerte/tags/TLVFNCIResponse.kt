/*
 * Holds a string whose length the constructor forces to exactly 4 characters.
 */
package pl.jaldevan.concerte.tags

data class TLVFNCIResponse(
    val value: String
) {
    init {
        // Only length is checked; any characters pass.
        require(value.length == EXACT_LENGTH) {
            "Validation failed: 'value' in TLVFNCIResponse must be exactly 4 chars. Actual: ${value.length}"
        }
    }

    companion object {
        const val EXACT_LENGTH: Int = 4
        const val TAG: String = "AG"
    }
}
