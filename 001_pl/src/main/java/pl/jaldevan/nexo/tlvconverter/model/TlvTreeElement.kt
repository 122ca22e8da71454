package pl.jaldevan.nexo.tlvconverter.model

/**
 * Abstract representation of a tlv tree node.
 */
sealed class TlvTreeElement {
    abstract val tag: String
    abstract val value: String
    abstract val length: TlvLength


    /**
     * Length of element with custom tag mask
     * @param maskLength Length of the tag mask 000 = 3, 0000 = 4.
     */
    abstract fun symbolLength(maskLength: Int): TlvLength

    /**
     * Returns TLV in hex string form with its parts separated by the given separator
     */
    fun toHexTlv(separator: String = ""): String {
        // Order is tag, length, value; the empty default separator gives the plain encoding that
        // TlvNode.value relies on.
        return tag + separator + length.hexLength + separator + value
    }
}
