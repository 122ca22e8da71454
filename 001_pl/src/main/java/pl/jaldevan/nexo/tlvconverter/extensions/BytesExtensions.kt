/*
 * Passes the ByteArray helpers on to the array a Bytes wraps, so the bit setters change that Bytes
 * in place. It also adds single-byte BCD text and range parsing.
 */
package pl.jaldevan.nexo.tlvconverter.extensions

import java.math.BigInteger

/**
 * Wraps the one byte as BCD and returns its two uppercase hex digits: 0x25 gives 25.
 */
internal fun Bytes.byteToBcdString(index: Int) = BcdNumericBytes(byteArrayOf(value[index])).hexString

internal fun Bytes.fromHexNumericToInt(): Int = value.fromHexNumericToInt()

internal fun Bytes.fromHexNumericToLong(): Long = value.fromHexNumericToLong()

internal fun Bytes.checkByteAndBitAtPositionIsSet(bytePosition: Int, bitPosition: Int): Boolean {
    return value.checkByteAndBitAtPositionIsSet(bytePosition, bitPosition)
}

internal fun Bytes.setBitInByteAtPosition(bytePosition: Int, bitPosition: Int) {
    value.setBitInByteAtPosition(bytePosition, bitPosition)
}

internal fun Bytes.unsetBitInByteAtPosition(bytePosition: Int, bitPosition: Int) {
    value.unsetBitInByteAtPosition(bytePosition, bitPosition)
}

/**
 * Splits the array in half and decodes each half as compressed numeric: 12 3F 45 6F give 123 and
 * 456. With an odd size the extra byte goes to the second half.
 */
internal fun Bytes.parseRange(): Pair<BigInteger, BigInteger> {
    val firstValue = value.copyOfRange(0, value.size / 2).fromCompressedNumericFormat()
    val secondValue =
        value.copyOfRange(value.size / 2, value.size).fromCompressedNumericFormat()
    return Pair(firstValue, secondValue)
}

internal fun Bytes.isAllZerosOrEmpty() = value.isAllZerosOrEmpty()

internal fun Bytes.toUtf8String(): String = value.toUtf8String()

internal fun Bytes.fromHexNumeric(): BigInteger = value.fromHexNumeric()

internal fun Bytes.fromCompressedNumericFormat(): BigInteger = value.fromCompressedNumericFormat()

internal fun Bytes.fromBcd(): BigInteger = value.fromBcd()
