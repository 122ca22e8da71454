/*
 * Holds one text value for the tag code in TAG, limited on construction to 1 to 900 characters.
 */
package pl.jaldevan.concerte.tags

data class TLVTicketData(val value: String
) {
    companion object {
        const val TAG = "AK"
        const val MIN_LENGTH = 1
        const val MAX_LENGTH = 900
    }

    /**
     * Both bounds are inclusive, so 900 characters pass and 901 characters throw
     * IllegalArgumentException.
     */
    init {
        require(value.length >= MIN_LENGTH) { "Validation failed: 'value' in TLVTicketData must be at least $MIN_LENGTH chars. Actual: ${value.length}" }
        require(value.length <= MAX_LENGTH) { "Validation failed: 'value' in TLVTicketData must be at most $MAX_LENGTH chars. Actual: ${value.length}" }
    }
}
