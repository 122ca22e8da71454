/*
 * Holds a string the constructor limits to 8 through 20 characters, the same bounds as
 * TLVCustomerMobileCashier.
 */
package pl.jaldevan.concerte.tags

data class TLVCustomerPhoneNumber(
    val value: String
) {
    init {
        // Checked before the maximum, so a 7-character value fails here.
        require(value.length >= MIN_LENGTH) {
            "Validation failed: 'value' in TLVCustomerPhoneNumber must be at least 8 chars. Actual: ${value.length}"
        }
        require(value.length <= MAX_LENGTH) {
            "Validation failed: 'value' in TLVCustomerPhoneNumber must be at most 20 chars. Actual: ${value.length}"
        }
    }

    companion object {
        const val MIN_LENGTH: Int = 8
        const val MAX_LENGTH: Int = 20
        const val TAG: String = "AM"
    }
}
