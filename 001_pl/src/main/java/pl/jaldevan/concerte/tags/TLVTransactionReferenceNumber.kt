/*
 * Holds the transaction reference number value for tag CH, and its init block throws
 * IllegalArgumentException unless the string is one to twelve characters long.
 */
package pl.jaldevan.concerte.tags

/**
 * clear tag value for [TLVTransactionReferenceNumber.TAG]
 */
public data class TLVTransactionReferenceNumber(
    val value: String
) {
    init {
        // An empty string fails this first check, so a blank reference can never be constructed.
        require(value.length >= MIN_LENGTH) {
            "Validation failed: 'value' in TLVTransactionReferenceNumber must be at least $MIN_LENGTH chars. Actual: ${value.length}"
        }
        require(value.length <= MAX_LENGTH) {
            "Validation failed: 'value' in TLVTransactionReferenceNumber must be at most $MAX_LENGTH chars. Actual: ${value.length}"
        }
    }

    public companion object {
        public const val MIN_LENGTH: Int = 1
        public const val MAX_LENGTH: Int = 12
        public const val TAG: String = "CH"
    }
}
