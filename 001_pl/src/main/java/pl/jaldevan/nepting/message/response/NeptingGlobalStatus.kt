/*
 * Wraps a global status code string in an inline value type, with named constants for the codes 0
 * to 4.
 */
package pl.jaldevan.nepting.message.response

@JvmInline
public value class NeptingGlobalStatus(
    public val value: String
) {

    /**
     * Equality compares the wrapped string, so any instance holding "1" equals SUCCESS.
     */
    public companion object {

        public val UNKNOWN: NeptingGlobalStatus = NeptingGlobalStatus("0")

        public val SUCCESS: NeptingGlobalStatus = NeptingGlobalStatus("1")

        public val REFUSED: NeptingGlobalStatus = NeptingGlobalStatus("2")

        public val ABORTED: NeptingGlobalStatus = NeptingGlobalStatus("3")

        public val ERROR: NeptingGlobalStatus = NeptingGlobalStatus("4")
    }
}
