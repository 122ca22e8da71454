package pl.jaldevan.nexo.tlvconverter.model

import pl.jaldevan.nexo.tlvconverter.extensions.hexByteCount

data class TlvLeaf(override val tag: String, override val value: String) : TlvTreeElement() {

    /**
     * Byte count of the hex value, computed once at construction.
     */
    override val length: TlvLength = TlvLength(value.hexByteCount())

    /**
     * Characters of the tag, of a length field [maskLength] digits wide and of the value.
     */
    override fun symbolLength(maskLength: Int): TlvLength {
        return TlvLength(tag.length + maskLength + value.length)
    }
}
