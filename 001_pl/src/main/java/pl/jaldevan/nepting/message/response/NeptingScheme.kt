/*
 * Represents a card scheme as an inline value class wrapping a String, with predefined constants
 * whose values match their upper-case names.
 */
package pl.jaldevan.nepting.message.response

@JvmInline
public value class NeptingScheme(
    public val value: String
) {

    /**
     * These constants are not exhaustive: the public constructor accepts any name, and equality
     * compares the exact string, so case matters.
     */
    public companion object {

        public val UNKNOWN: NeptingScheme = NeptingScheme("UNKNOWN")

        public val MASTERCARD: NeptingScheme = NeptingScheme("MASTERCARD")

        public val VISA: NeptingScheme = NeptingScheme("VISA")

        public val AMEX: NeptingScheme = NeptingScheme("AMEX")

        public val DINERS: NeptingScheme = NeptingScheme("DINERS")

        public val UPI: NeptingScheme = NeptingScheme("UPI")

        public val JCB: NeptingScheme = NeptingScheme("JCB")

        public val GIRO: NeptingScheme = NeptingScheme("GIRO")

        public val INTERAC: NeptingScheme = NeptingScheme("INTERAC")

        public val PASS: NeptingScheme = NeptingScheme("PASS")

        public val CONECS: NeptingScheme = NeptingScheme("CONECS")
    }
}
