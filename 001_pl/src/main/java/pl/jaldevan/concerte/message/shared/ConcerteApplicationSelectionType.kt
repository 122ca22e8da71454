/*
 * Maps three-digit selection strings to application selection types, with fromValue returning null
 * for unmatched strings.
 */
package pl.jaldevan.concerte.message.shared

enum class ConcerteApplicationSelectionType(val value: String) {
    ANY("000"),
    CTLS("001"),
    AMERICAN_EXPRESS("002");

    companion object {
        fun fromValue(value: String) = values().find { it.value == value }
    }
}
