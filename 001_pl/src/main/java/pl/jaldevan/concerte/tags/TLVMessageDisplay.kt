/*
 * Holds one text value for the tag code in TAG. The value is checked on construction to be 1 to 16
 * characters long.
 */
package pl.jaldevan.concerte.tags

data class TLVMessageDisplay(val value: String
) {
    companion object {
        const val TAG = "BC"
        const val MIN_LENGTH = 1
        const val MAX_LENGTH = 16
    }

    init {
        // Length counts UTF-16 units, so an empty string throws IllegalArgumentException here.
        require(value.length >= MIN_LENGTH) { "Validation failed: 'value' in TLVMessageDisplay must be at least $MIN_LENGTH chars. Actual: ${value.length}" }
        require(value.length <= MAX_LENGTH) { "Validation failed: 'value' in TLVMessageDisplay must be at most $MAX_LENGTH chars. Actual: ${value.length}" }
    }
}
