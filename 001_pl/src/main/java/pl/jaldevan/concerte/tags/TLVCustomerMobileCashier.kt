/*
 * Holds a string the constructor limits to 8 through 20 characters; both ends are inclusive.
 */
package pl.jaldevan.concerte.tags

data class TLVCustomerMobileCashier(
    val value: String
) {
    init {
        require(value.length >= MIN_LENGTH) {
            "Validation failed: 'value' in TLVCustomerMobileCashier must be at least 8 chars. Actual: ${value.length}"
        }
        // A 21-character value passes the minimum check and throws IllegalArgumentException here.
        require(value.length <= MAX_LENGTH) {
            "Validation failed: 'value' in TLVCustomerMobileCashier must be at most 20 chars. Actual: ${value.length}"
        }
    }

    companion object {
        const val MIN_LENGTH: Int = 8
        const val MAX_LENGTH: Int = 20
        const val TAG: String = "BH"
    }
}
