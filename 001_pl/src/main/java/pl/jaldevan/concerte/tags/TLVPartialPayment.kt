/*
 * Holds a single-character text value for the tag code in TAG. Any other length throws
 * IllegalArgumentException on construction.
 */
package pl.jaldevan.concerte.tags

data class TLVPartialPayment(val value: String
) {
    companion object {
        const val TAG = "BF"
        const val EXACT_LENGTH = 1
    }

    init {
        require(value.length == EXACT_LENGTH) { "Validation failed: 'value' in TLVPartialPayment must be exactly $EXACT_LENGTH chars. Actual: ${value.length}" }
    }
}
