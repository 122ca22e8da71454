/*
 * Maps single-digit reading mode strings to card reading modes, with fromValue yielding null when
 * no constant matches.
 */
package pl.jaldevan.concerte.message.shared

enum class ConcerteReadingMode(val value: String) {
    ANY("0"),
    CONTACT("1"),
    CONTACTLESS("2"),
    TRACK("3"),
    MANUAL_ENTRY("4");

    companion object {
        fun fromValue(value: String) = values().find { it.value == value }
    }
}
