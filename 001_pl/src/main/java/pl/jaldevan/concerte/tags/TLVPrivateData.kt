/*
 * Holds one text value for the tag code in TAG, limited on construction to 1 to 99 characters.
 */
package pl.jaldevan.concerte.tags

data class TLVPrivateData(val value: String
) {
    companion object {
        const val TAG = "CF"
        const val MIN_LENGTH = 1
        const val MAX_LENGTH = 99
    }

    /**
     * The message lambda is built only when a check fails, so a 100-character value reports
     * "Actual: 100".
     */
    init {
        require(value.length >= MIN_LENGTH) { "Validation failed: 'value' in TLVPrivateData must be at least $MIN_LENGTH chars. Actual: ${value.length}" }
        require(value.length <= MAX_LENGTH) { "Validation failed: 'value' in TLVPrivateData must be at most $MAX_LENGTH chars. Actual: ${value.length}" }
    }
}
