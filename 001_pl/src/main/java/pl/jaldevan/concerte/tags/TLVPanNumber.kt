/*
 * Holds one text value for the tag code in TAG, accepted only when it is 1 to 64 characters long.
 */
package pl.jaldevan.concerte.tags

data class TLVPanNumber(val value: String
) {
    companion object {
        const val TAG = "AA"
        const val MIN_LENGTH = 1
        const val MAX_LENGTH = 64
    }

    /**
     * These checks run on every constructor call, including copy(). A 65-character value throws
     * IllegalArgumentException.
     */
    init {
        require(value.length >= MIN_LENGTH) { "Validation failed: 'value' in TLVPanNumber must be at least $MIN_LENGTH chars. Actual: ${value.length}" }
        require(value.length <= MAX_LENGTH) { "Validation failed: 'value' in TLVPanNumber must be at most $MAX_LENGTH chars. Actual: ${value.length}" }
    }
}
