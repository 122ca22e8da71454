/*
 * Holds one text value for the tag code in TAG that must be exactly four characters. A three- or
 * five-character value throws.
 */
package pl.jaldevan.concerte.tags

data class TLVProtocolVersion(val value: String
) {
    companion object {
        const val TAG = "CZ"
        const val EXACT_LENGTH = 4
    }

    init {
        require(value.length == EXACT_LENGTH) { "Validation failed: 'value' in TLVProtocolVersion must be exactly $EXACT_LENGTH chars. Actual: ${value.length}" }
    }
}
