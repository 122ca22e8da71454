/*
 * Wraps the tag "AC" value, accepting 1 to 10 characters and throwing IllegalArgumentException
 * otherwise.
 */
package pl.jaldevan.concerte.tags

data class TLVAuthorisationNumber(
    val value: String
) {

    init {
        require(value.length >= MIN_LENGTH) {
            "Validation failed: 'value' in TLVAuthorisationNumber must be at least $MIN_LENGTH chars. Actual: ${value.length}"
        }

        // The upper bound is inclusive: ten characters pass, and eleven fail with the "at most"
        // message.
        require(value.length <= MAX_LENGTH) {
            "Validation failed: 'value' in TLVAuthorisationNumber must be at most $MAX_LENGTH chars. Actual: ${value.length}"
        }
    }

    companion object {
        const val TAG = "AC"

        const val MIN_LENGTH = 1

        const val MAX_LENGTH = 10
    }
}
