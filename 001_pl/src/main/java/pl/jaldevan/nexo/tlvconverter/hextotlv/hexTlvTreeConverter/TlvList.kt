package pl.jaldevan.nexo.tlvconverter.hextotlv.hexTlvTreeConverter

import java.util.LinkedList

/**
 * Sealed, so each input form, raw bytes or pre-split string entries, pairs with its own converter.
 */
internal sealed interface TlvList {
    class ByteTlvList(val list: LinkedList<Byte>) : TlvList
    class StringTlvList(val list: LinkedList<TLVEntry>) : TlvList {

        /**
         * String representation of a TLV entry: tag, length and value.
         */
        data class TLVEntry(
            val tag: String,
            val length: Int,
            val value: String
        )
    }
}
