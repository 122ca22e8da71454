/*
 * Holds one text value for the tag code in TAG. Only a value exactly one character long passes
 * construction.
 */
package pl.jaldevan.concerte.tags

data class TLVTargetSelection(val value: String
) {
    companion object {
        const val TAG = "BE"
        const val EXACT_LENGTH = 1
    }

    init {
        require(value.length == EXACT_LENGTH) { "Validation failed: 'value' in TLVTargetSelection must be exactly $EXACT_LENGTH chars. Actual: ${value.length}" }
    }
}
