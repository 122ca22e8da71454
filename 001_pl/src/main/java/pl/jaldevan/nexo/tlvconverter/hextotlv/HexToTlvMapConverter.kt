package pl.jaldevan.nexo.tlvconverter.hextotlv

import java.util.LinkedList
import pl.jaldevan.nexo.tlvconverter.WrongTlvFormatException
import pl.jaldevan.nexo.tlvconverter.extensions.Bytes
import pl.jaldevan.nexo.tlvconverter.extensions.popFirstElements
import pl.jaldevan.nexo.tlvconverter.extensions.toBytes

/**
 * Converter from hex to TLV map. Map consists of tag as a key and its data.
 */
class HexToTlvMapConverter internal constructor(
    private val tagParser: TlvTagParser,
    private val lengthParser: TlvLengthParser
) {
    /**
     * Parses [list] to TLV map of tags and data.
     */
    fun createTlvMap(list: LinkedList<Byte>): Map<String, Bytes> = parse(list)

    //region Private
    private fun parse(hex: LinkedList<Byte>): Map<String, Bytes> {
        val tlvList = mutableListOf<Pair<String, Bytes>>()
        try {
            while (hex.isNotEmpty()) {
                // The tag must be popped before the length and data, because all three are read
                // from the front of the same list.
                tlvList.add(getTag(hex) to getData(hex))
            }
        } catch (e: WrongTlvFormatException) {
            // A malformed entry ends parsing, and the entries read before it are still returned.
            println("${e}Suppressed exception during parsing TLV map")
        }

        // If a tag repeats, toMap keeps its last value.
        return tlvList.toMap()
    }

    private fun getTag(hex: LinkedList<Byte>): String = tagParser.parse(hex)

    private fun getData(hex: LinkedList<Byte>): Bytes {
        val length = lengthParser.parse(hex)
        val dataList = hex.popFirstElements(length)

        return dataList.toBytes()
    }
    //endregion
}
