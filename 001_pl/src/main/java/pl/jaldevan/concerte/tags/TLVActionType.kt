/*
 * Wraps the tag "CD" value; require rejects any string that is not exactly one character, so "12"
 * fails with an actual length of 2.
 */
package pl.jaldevan.concerte.tags

data class TLVActionType(
    val value: String
) {

    init {
        require(value.length == EXACT_LENGTH) {
            "Validation failed: 'value' in TLVActionType must be exactly $EXACT_LENGTH chars. Actual: ${value.length}"
        }
    }

    companion object {
        const val TAG = "CD"

        const val EXACT_LENGTH = 1
    }
}
