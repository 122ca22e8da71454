package pl.jaldevan.nexo.tlvconverter.model

import pl.jaldevan.nexo.tlvconverter.extensions.hexByteCount

data class TlvNode(override val tag: String, val leaves: List<TlvTreeElement>) : TlvTreeElement() {

    /**
     * Computed once from leaves at construction, so the leaves must not change afterwards.
     */
    override val length: TlvLength = calculateLength()

    override val value: String
        get() {
            return leaves.joinToString("") { it.toHexTlv() }
        }

    /**
     * Sum of the leaves' lengths when their lengths are written with a mask of [maskLength] digits.
     */
    override fun symbolLength(maskLength: Int): TlvLength {
        return TlvLength(leaves.sumBy { it.symbolLength(maskLength).int })
    }

    private fun calculateLength(): TlvLength {
        return TlvLength(leaves.sumBy {
            // Each child counts its tag, its encoded length field and its value length, so this
            // covers the children's full encodings.
            it.tag.hexByteCount() + it.length.hexLength.hexByteCount() + it.length.int
        })
    }
}
