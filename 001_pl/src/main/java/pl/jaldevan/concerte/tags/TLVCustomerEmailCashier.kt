/*
 * Holds a string the constructor limits to 6 through 256 characters, rejecting anything outside
 * with IllegalArgumentException.
 */
package pl.jaldevan.concerte.tags

data class TLVCustomerEmailCashier(
    val value: String,
) {
    init {
        // A 5-character value fails here, so the message names only the minimum.
        require(value.length >= MIN_LENGTH) {
            "Validation failed: 'value' in TLVCustomerEmailCashier must be at least 6 chars. Actual: ${value.length}"
        }
        require(value.length <= MAX_LENGTH) {
            "Validation failed: 'value' in TLVCustomerEmailCashier must be at most 256 chars. Actual: ${value.length}"
        }
    }

    companion object {
        const val MIN_LENGTH: Int = 6
        const val MAX_LENGTH: Int = 256
        const val TAG: String = "BI"
    }
}
