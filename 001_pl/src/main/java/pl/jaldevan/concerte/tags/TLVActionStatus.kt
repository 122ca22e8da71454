/*
 * Wraps the tag "AE" value; construction throws IllegalArgumentException unless the string is
 * exactly two characters long.
 */
package pl.jaldevan.concerte.tags

data class TLVActionStatus(
    val value: String
) {

    init {
        require(value.length == EXACT_LENGTH) {
            "Validation failed: 'value' in TLVActionStatus must be exactly $EXACT_LENGTH chars. Actual: ${value.length}"
        }
    }

    companion object {
        const val TAG = "AE"

        const val EXACT_LENGTH = 2
    }
}
