/*
 * Wraps the tag "AF" value; construction throws IllegalArgumentException when the length falls
 * outside 2 to 50 characters.
 */
package pl.jaldevan.concerte.tags

data class TLVAdditionalActionStatus(
    val value: String
) {

    init {
        require(value.length >= MIN_LENGTH) {
            "Validation failed: 'value' in TLVAdditionalActionStatus must be at least $MIN_LENGTH chars. Actual: ${value.length}"
        }

        // Both limits are inclusive: 50 characters pass, and 51 fail here with the "at most"
        // message.
        require(value.length <= MAX_LENGTH) {
            "Validation failed: 'value' in TLVAdditionalActionStatus must be at most $MAX_LENGTH chars. Actual: ${value.length}"
        }
    }

    companion object {
        const val TAG = "AF"

        const val MIN_LENGTH = 2

        const val MAX_LENGTH = 50
    }
}
