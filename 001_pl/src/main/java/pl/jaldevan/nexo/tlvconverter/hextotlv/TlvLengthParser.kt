package pl.jaldevan.nexo.tlvconverter.hextotlv

import java.util.LinkedList
import kotlin.experimental.and
import pl.jaldevan.nexo.tlvconverter.extensions.checkBitAtPositionIsSet
import pl.jaldevan.nexo.tlvconverter.extensions.fromHexNumericToInt
import pl.jaldevan.nexo.tlvconverter.extensions.popFirstElements
import pl.jaldevan.nexo.tlvconverter.extensions.toBytes

/**
 * Parser of TLV length bytes, in short or long form.
 */
class TlvLengthParser {

    /**
     * Pops the length from [hex] and returns its value. Assumes hex as start of length.
     */
    fun parse(hex: LinkedList<Byte>): Int {
        // LinkedList.pop throws NoSuchElementException on an empty list, which is not a
        // WrongTlvFormatException.
        val firstByte = hex.pop()

        // When bit 8 is clear, the byte itself is the length, 0 to 127.
        return if (isShortFormLength(firstByte)) {
            firstByte.toInt()
        } else {
            val nextBytesNumber = parseLengthBytesCount(firstByte)
            hex.popFirstElements(nextBytesNumber)
                .toBytes()
                .fromHexNumericToInt()
        }
    }

    //region Private
    private fun isShortFormLength(byte: Byte): Boolean = !(byte.checkBitAtPositionIsSet(8))

    /**
     * The low 7 bits give the number of length bytes that follow, for example 0x82 means 2.
     */
    private fun parseLengthBytesCount(byte: Byte): Int = (byte and 0x7F).toInt()
    //endregion
}
