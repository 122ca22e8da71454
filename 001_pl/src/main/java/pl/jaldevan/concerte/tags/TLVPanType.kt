/*
 * Holds one text value for the tag code in TAG. Construction fails unless the value is exactly one
 * character.
 */
package pl.jaldevan.concerte.tags

data class TLVPanType(val value: String
) {
    companion object {
        const val TAG = "AL"
        const val EXACT_LENGTH = 1
    }

    init {
        require(value.length == EXACT_LENGTH) { "Validation failed: 'value' in TLVPanType must be exactly $EXACT_LENGTH chars. Actual: ${value.length}" }
    }
}
