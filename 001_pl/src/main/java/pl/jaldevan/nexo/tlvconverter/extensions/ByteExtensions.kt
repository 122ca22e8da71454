/*
 * Formats bytes and tests bits; positions are 1-based from the least significant bit, so position
 * 8 is 0x80.
 */
package pl.jaldevan.nexo.tlvconverter.extensions

@OptIn(ExperimentalStdlibApi::class)
internal fun Byte.toBinaryString(): String =
    toUByte().toString(2).padStart(Byte.SIZE_BITS, '0')

internal fun Byte.toHexString(): String = "%02x".format(this)

internal fun Byte.checkBitAtPositionIsSet(position: Int): Boolean {
    val bit = (0x01 shl (position - 1)).toByte()
    return (this.toInt() and bit.toInt()).toByte() == bit
}
