/*
 * Holds a string the constructor limits to between 6 and 256 characters inclusive, checking the
 * lower bound first.
 */
package pl.jaldevan.concerte.tags

data class TLVCustomerEmail(
    val value: String
) {

    init {
        require(value.length >= MIN_LENGTH) {
            "Validation failed: 'value' in TLVCustomerEmail must be at least 6 chars. Actual: ${value.length}"
        }
        // A 257-character value passes the first check and fails here with
        // IllegalArgumentException.
        require(value.length <= MAX_LENGTH) {
            "Validation failed: 'value' in TLVCustomerEmail must be at most 256 chars. Actual: ${value.length}"
        }
    }

    companion object {
        const val MIN_LENGTH: Int = 6
        const val MAX_LENGTH: Int = 256
        const val TAG: String = "AN"
    }

}
