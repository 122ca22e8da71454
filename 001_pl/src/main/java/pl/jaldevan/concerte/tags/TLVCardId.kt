/*
 * Wraps the tag "AI" card identifier, allowing 1 to 32 characters; only the length is validated,
 * not the content.
 */
package pl.jaldevan.concerte.tags

data class TLVCardId(
    val value: String
) {

    init {
        require(value.length >= MIN_LENGTH) {
            "Validation failed: 'value' in TLVCardId must be at least $MIN_LENGTH chars. Actual: ${value.length}"
        }

        // A 33-character value fails here.
        require(value.length <= MAX_LENGTH) {
            "Validation failed: 'value' in TLVCardId must be at most $MAX_LENGTH chars. Actual: ${value.length}"
        }
    }

    companion object {
        const val TAG = "AI"

        const val MIN_LENGTH = 1

        const val MAX_LENGTH = 32
    }
}
