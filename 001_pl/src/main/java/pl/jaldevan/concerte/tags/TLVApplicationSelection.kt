/*
 * Wraps the tag "CC" value, which must be exactly three characters; "12" and "1234" both make
 * construction throw.
 */
package pl.jaldevan.concerte.tags

data class TLVApplicationSelection(
    val value: String
) {

    init {
        require(value.length == EXACT_LENGTH) {
            "Validation failed: 'value' in TLVApplicationSelection must be exactly $EXACT_LENGTH chars. Actual: ${value.length}"
        }
    }

    companion object {
        const val TAG = "CC"

        const val EXACT_LENGTH = 3
    }
}
