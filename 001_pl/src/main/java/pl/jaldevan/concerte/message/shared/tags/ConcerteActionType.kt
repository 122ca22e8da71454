/*
 * Enumerates the single-character action codes; fromCode maps a received code back to its entry
 * and falls back to UNKNOWN when nothing matches.
 */
package pl.jaldevan.concerte.message.shared.tags

enum class ConcerteActionType(val code: String) {

    DEBIT("0"),
    CREDIT("1"),
    CANCELLATION("2"),
    DUPLICATE("3"),

    PRE_AUTO("4"),

    VALID_PRE_AUTO("5"),

    CANCEL_PRE_AUTO("6"),

    APPLICATION_SELECTION("A"),

    REMOTE_COLLECTION("B"),

    MENU_DISPLAY("C"),

    DISPLAY_QUESTION("D"),

    IDENTIFICATION("I"),

    PRINT_BUFFER("P"),

    UNKNOWN("?")
    ;


    companion object {
        fun fromCode(
            code: String,
        ): ConcerteActionType {
            // Matching is exact and case-sensitive, so "a" yields UNKNOWN, not
            // APPLICATION_SELECTION.
            return entries.firstOrNull { it.code == code } ?: UNKNOWN
        }
    }

}
