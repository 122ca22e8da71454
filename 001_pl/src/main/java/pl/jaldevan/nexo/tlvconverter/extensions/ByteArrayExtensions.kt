/*
 * Byte-array helpers. Every decoder first renders the bytes as an uppercase hex string with
 * bytesToHex, then parses that string as hex, BCD or compressed numeric, strips padding, or tests
 * for zeros. The bit helpers use 1-based byte and bit positions and change the array in place.
 */
package pl.jaldevan.nexo.tlvconverter.extensions

import java.math.BigInteger

internal fun ByteArray.toBytes() = Bytes(this)

/**
 * The hex text must fit in an Int: four bytes FFFFFFFF exceed Int.MAX_VALUE, so toInt(16) throws
 * NumberFormatException, as it does for an empty array.
 */
internal fun ByteArray.fromHexNumericToInt(): Int = toHexString().toInt(16)

internal fun ByteArray.fromHexNumericToLong(): Long = toHexString().toLong(16)

/**
 * Both positions are 1-based: byte 1 is index 0, and bit 1 is the least significant bit.
 */
internal fun ByteArray.checkByteAndBitAtPositionIsSet(bytePosition: Int, bitPosition: Int): Boolean {
    return this[bytePosition - 1].checkBitAtPositionIsSet(bitPosition)
}

internal fun ByteArray.setBitInByteAtPosition(bytePosition: Int, bitPosition: Int) {
    this[bytePosition - 1] =
        (this[bytePosition - 1].toInt() or (0x01 shl (bitPosition - 1))).toByte()
}

/**
 * Clears the byte, then sets again every bit except bitPosition, so the other seven bits keep
 * their values.
 */
internal fun ByteArray.unsetBitInByteAtPosition(bytePosition: Int, bitPosition: Int) {
    val oldValue = this[bytePosition - 1]
    this[bytePosition - 1] = 0
    for (i in 1..8) {
        if (i != bitPosition && oldValue.checkBitAtPositionIsSet(i)) {
            setBitInByteAtPosition(bytePosition, i)
        }
    }
}

internal fun ByteArray.isAllZerosOrEmpty() = toHexString().replace("0", "").isBlank()

internal fun ByteArray.toHexString() = bytesToHex(this)

/**
 * Zero bytes at the start are dropped until the first non-zero byte; every byte after it, zero
 * bytes included, is kept.
 */
internal fun ByteArray.toUtf8String(): String {
    val ret = mutableListOf<Byte>()
    var isOtherCharacterAppeared = false
    forEach {
        if (isOtherCharacterAppeared) {
            ret.add(it)
            return@forEach
        }
        if (it != 0x0.toByte()) {
            ret.add(it)
            isOtherCharacterAppeared = true
        }
    }
    return ret.toByteArray().toString(Charsets.UTF_8)
}

internal fun ByteArray.fromHexNumeric(): BigInteger = BigInteger(toHexString(), 16)

/**
 * Leading zeros are trimmed, then every A to F nibble is removed: bytes 00 12 3F give 123, and
 * all-zero bytes give 0.
 */
internal fun ByteArray.fromBcd(): BigInteger = toHexString()
    .trimStart('0')
    .replace("A", "")
    .replace("B", "")
    .replace("C", "")
    .replace("D", "")
    .replace("E", "")
    .replace("F", "")
    .let {
        return if (it.isBlank()) {
            BigInteger("0")
        } else {
            BigInteger(it)
        }
    }

/**
 * Every F is removed before parsing, so 12 3F gives 123. An empty array or one made only of F
 * bytes leaves an empty string, and BigInteger then throws NumberFormatException.
 */
internal fun ByteArray.fromCompressedNumericFormat(): BigInteger =
    BigInteger(toHexString().replace("F", ""))

private val HEX_ARRAY = "0123456789ABCDEF".toCharArray()

@OptIn(ExperimentalStdlibApi::class)
private fun bytesToHex(bytes: ByteArray): String {
    // Each byte yields two hex chars: the high nibble comes from the unsigned value shifted right
    // by 4, and the low nibble from masking with 0x0F.
    val hexChars = CharArray(bytes.size * 2)
    for (j in bytes.indices) {
        val v = bytes[j].toUByte().toInt()
        hexChars[j * 2] = HEX_ARRAY[v.ushr(4)]
        hexChars[j * 2 + 1] = HEX_ARRAY[v and 0x0F]
    }
    return String(hexChars)
}
