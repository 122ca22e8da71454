/*
 * Wraps the tag "CB" amount as a string of 2 to 12 characters; only its length is checked, not its
 * content.
 */
package pl.jaldevan.concerte.tags

data class TLVAmount(
    val value: String
) {

    init {
        // A single digit such as "5" fails here.
        require(value.length >= MIN_LENGTH) {
            "Validation failed: 'value' in TLVAmount must be at least $MIN_LENGTH chars. Actual: ${value.length}"
        }

        require(value.length <= MAX_LENGTH) {
            "Validation failed: 'value' in TLVAmount must be at most $MAX_LENGTH chars. Actual: ${value.length}"
        }
    }

    companion object {
        const val TAG = "CB"

        const val MIN_LENGTH = 2

        const val MAX_LENGTH = 12
    }
}
