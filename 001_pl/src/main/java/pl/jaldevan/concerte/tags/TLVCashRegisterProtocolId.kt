/*
 * Wraps the tag "CJ" value; construction throws unless the string has exactly twelve characters,
 * and shorter ids are not padded.
 */
package pl.jaldevan.concerte.tags

data class TLVCashRegisterProtocolId(
    val value: String
) {

    init {
        require(value.length == EXACT_LENGTH) {
            "Validation failed: 'value' in TLVCashRegisterProtocolId must be exactly $EXACT_LENGTH chars. Actual: ${value.length}"
        }
    }

    companion object {
        const val TAG = "CJ"

        const val EXACT_LENGTH = 12
    }
}
