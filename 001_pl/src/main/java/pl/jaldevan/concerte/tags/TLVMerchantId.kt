/*
 * Holds a string the constructor limits to 1 through 10 characters, so an empty value is rejected.
 */
package pl.jaldevan.concerte.tags

data class TLVMerchantId(
    val value: String
) {
    init {
        require(value.length >= MIN_LENGTH) {
            "Validation failed: 'value' in TLVMerchantId must be at least 1 chars. Actual: ${value.length}"
        }
        // An 11-character value passes the minimum and throws IllegalArgumentException here.
        require(value.length <= MAX_LENGTH) {
            "Validation failed: 'value' in TLVMerchantId must be at most 10 chars. Actual: ${value.length}"
        }
    }

    companion object {
        const val MIN_LENGTH: Int = 1
        const val MAX_LENGTH: Int = 10
        const val TAG: String = "CG"
    }
}
