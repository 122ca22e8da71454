/*
 * Consumes a byte list from its front and turns it into an ordered list of pairs, each a tag
 * string and an Int from the length parser. Tag and length reading are delegated to the injected
 * parsers. The passed list is mutated, because each parser pops the bytes it reads.
 */
package pl.jaldevan.nexo.tlvconverter.hextotlv

import java.util.LinkedList
import pl.jaldevan.nexo.tlvconverter.WrongTlvFormatException
import pl.jaldevan.nexo.tlvconverter.extensions.Bytes
import pl.jaldevan.nexo.tlvconverter.extensions.popFirstElements
import pl.jaldevan.nexo.tlvconverter.extensions.toBytes

/**
 * Converter from hex to TLV data object list.
 */
class HexToTlvDataObjectListConverter internal constructor(
    private val tagParser: TlvTagParser,
    private val lengthParser: TlvLengthParser
) {

    /**
     * Parses [list] to list of TLV data objects.
     */
    fun createTlvList(list: LinkedList<Byte>): List<Pair<String, Int>> = parse(list)

    //region Private
    private fun parse(hex: LinkedList<Byte>): List<Pair<String, Int>> {
        val tlvList = mutableListOf<Pair<String, Int>>()
        try {
            while (hex.isNotEmpty()) {
                tlvList.add(getTag(hex) to lengthParser.parse(hex))
            }
        } catch (e: WrongTlvFormatException) {
            // A malformed entry ends parsing. Pairs read before it are still returned, and the
            // error is only printed.
            println("${e}Suppressed exception during parsing TLV map")
        }

        return tlvList.toList()
    }

    private fun getTag(hex: LinkedList<Byte>): String = tagParser.parse(hex)

    private fun getData(hex: LinkedList<Byte>): Bytes {
        val length = lengthParser.parse(hex)
        val dataList = hex.popFirstElements(length)
        return dataList.toBytes()
    }
    //endregion
}
