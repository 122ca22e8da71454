/*
 * Wraps the tag "BB" value, which must be a single character; any other length makes construction
 * throw IllegalArgumentException.
 */
package pl.jaldevan.concerte.tags

data class TLVAuthorisationRequest(
    val value: String
) {

    init {
        require(value.length == EXACT_LENGTH) {
            "Validation failed: 'value' in TLVAuthorisationRequest must be exactly $EXACT_LENGTH chars. Actual: ${value.length}"
        }
    }

    companion object {
        const val TAG = "BB"

        const val EXACT_LENGTH = 1
    }
}
