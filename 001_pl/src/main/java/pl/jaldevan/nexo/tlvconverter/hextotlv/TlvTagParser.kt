/*
 * Strips a TLV tag off the front of a byte queue and returns it as a hex string. A zero first byte
 * is rejected, and the low five bits of the first byte decide between a one-byte tag and a longer
 * one.
 */
package pl.jaldevan.nexo.tlvconverter.hextotlv

import java.util.LinkedList

import pl.jaldevan.nexo.tlvconverter.TooLongTagException
import pl.jaldevan.nexo.tlvconverter.WrongTlvFormatException
import pl.jaldevan.nexo.tlvconverter.extensions.checkBitAtPositionIsSet
import pl.jaldevan.nexo.tlvconverter.extensions.popFirstElements
import pl.jaldevan.nexo.tlvconverter.extensions.toBytes

private const val MAX_TAG_LENGTH = 5

internal class TlvTagParser {
  fun parse(hex: LinkedList<Byte>): String {
    if (isFirstByteZero(hex.first)) {
      throw WrongTlvFormatException("TLV tag cannot start with 0x00")
    }
    val tagLength = parseTagLength(hex)
    return hex.popFirstElements(tagLength).toBytes().hexString
  }

  private fun parseTagLength(hex: LinkedList<Byte>): Int {
    if (hex.first.isTagSingleByte()) {
      return 1
    }
    // A subsequent tag byte with bit 8 cleared is the last byte of the tag
    for (i in 1 until MAX_TAG_LENGTH) {
      if (hex[i].checkBitAtPositionIsSet(8)) {
        continue
      }
      // The length counts the first byte, so 9F 02 returns 2. Only indices 1 to 4 are checked, so
      // a tag has at most five bytes.
      return i + 1
    }
    throw TooLongTagException()
  }

  private fun isFirstByteZero(firstByte: Byte): Boolean {
    return firstByte == 0x0.toByte()
  }

  @OptIn(ExperimentalUnsignedTypes::class)
  fun Byte.isTagSingleByte(): Boolean {
    // When the low five bits are all set, the tag is multi-byte: 0x9F masks to 0x1F and is
    // multi-byte, while 0x5A masks to 0x1A and is single-byte.
    return this.toUByte().and(0b00011111u) != 0b00011111.toUByte()
  }
}
