/*
 * Maps two-digit status strings to action statuses; fromValue scans every constant and returns
 * null when none matches.
 */
package pl.jaldevan.concerte.message.shared

enum class ConcerteActionStatus(val value: String) {
    NOT_CARRIED_OUT("01"),
    TRANSACTION_COMPLETED("10"),
    REQUEST_PROCESSED("11");

    companion object {
        fun fromValue(value: String) = values().find { it.value == value }
    }
}
