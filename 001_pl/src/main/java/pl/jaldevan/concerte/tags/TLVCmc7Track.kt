/*
 * Holds a string whose length the constructor forces to exactly 35 characters.
 */
package pl.jaldevan.concerte.tags

data class TLVCmc7Track(
    val value: String
) {

    init {
        // A wrong length throws IllegalArgumentException, so no instance breaks this rule.
        require(value.length == EXACT_LENGTH) {
            "Validation failed: 'value' in TLVCmc7Track must be exactly 35 chars. Actual: ${value.length}"
        }
    }

    companion object {
        const val EXACT_LENGTH: Int = 35
        const val TAG: String = "AD"
    }
}
