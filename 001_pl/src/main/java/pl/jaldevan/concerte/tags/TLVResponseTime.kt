/*
 * Holds a single-character text value for the tag code in TAG. The length is enforced by require
 * when the object is built.
 */
package pl.jaldevan.concerte.tags

data class TLVResponseTime(val value: String
) {
    companion object {
        const val TAG = "BA"
        const val EXACT_LENGTH = 1
    }

    init {
        require(value.length == EXACT_LENGTH) { "Validation failed: 'value' in TLVResponseTime must be exactly $EXACT_LENGTH chars. Actual: ${value.length}" }
    }
}
