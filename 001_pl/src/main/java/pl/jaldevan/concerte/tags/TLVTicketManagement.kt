/*
 * Holds one text value for the tag code in TAG that must be exactly three characters. Any other
 * length throws IllegalArgumentException on construction.
 */
package pl.jaldevan.concerte.tags

data class TLVTicketManagement(val value: String
) {
    companion object {
        const val TAG = "CK"
        const val EXACT_LENGTH = 3
    }

    init {
        require(value.length == EXACT_LENGTH) { "Validation failed: 'value' in TLVTicketManagement must be exactly $EXACT_LENGTH chars. Actual: ${value.length}" }
    }
}
