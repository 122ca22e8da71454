/*
 * Holds one text value for the tag code in TAG. Construction rejects any length other than one
 * character.
 */
package pl.jaldevan.concerte.tags

data class TLVReadingMode(val value: String
) {
    companion object {
        const val TAG = "CI"
        const val EXACT_LENGTH = 1
    }

    init {
        require(value.length == EXACT_LENGTH) { "Validation failed: 'value' in TLVReadingMode must be exactly $EXACT_LENGTH chars. Actual: ${value.length}" }
    }
}
