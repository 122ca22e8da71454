/*
 * Maps one-character PAN type strings to enum constants; unmatched strings give null.
 */
package pl.jaldevan.concerte.message.shared

enum class ConcertePanType(val value: String) {
    COMPLETE("0"),
    PARTIAL("1"),
    TOKEN("2");

    companion object {
        fun fromValue(value: String) = values().find { it.value == value }
    }
}
