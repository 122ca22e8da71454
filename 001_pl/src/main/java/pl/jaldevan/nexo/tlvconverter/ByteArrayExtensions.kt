/*
 * Thin wrappers that let byte arrays use the Bytes library for bitwise logic, resizing, shifting
 * and concatenation, treating each array as a big-endian number. Each call wraps the receiver and
 * returns a plain ByteArray again.
 */
package pl.jaldevan.nexo.tlvconverter

import at.favre.lib.bytes.Bytes

private const val BITS_IN_BYTE = 8

fun ByteArray.and(byteArray: ByteArray): ByteArray {
    return Bytes.wrap(this)
        .and(byteArray)
        .array()
}

fun ByteArray.or(byteArray: ByteArray): ByteArray {
    return Bytes.wrap(this)
        .or(byteArray)
        .array()
}

fun ByteArray.xor(byteArray: ByteArray): ByteArray {
    return Bytes.wrap(this)
        .xor(byteArray)
        .array()
}

fun ByteArray.resize(newByteLength: Int): ByteArray {
    return Bytes.wrap(this)
        .resize(newByteLength)
        .array()
}

/**
 * Shifts the high-order bytes down to the end, then keeps that end; for AA BB CC DD with 2, a
 * 16-bit shift gives 00 00 AA BB and the resize leaves AA BB.
 */
fun ByteArray.mostSignificantBytes(newByteLength: Int): ByteArray {
    return Bytes.wrap(this)
        .rightShift((this.size - newByteLength) * BITS_IN_BYTE)
        .resize(newByteLength)
        .array()
}

/**
 * Resize keeps the low-order end, so AA BB CC DD with 2 gives CC DD.
 */
fun ByteArray.leastSignificantBytes(newByteLength: Int): ByteArray {
    return Bytes.wrap(this)
        .resize(newByteLength)
        .array()
}

fun ByteArray.concat(bytes: ByteArray): ByteArray {
    return Bytes.from(this, bytes).array()
}

/**
 * True when at least one byte is non-zero.
 */
fun ByteArray.validateNotOnlyZeros(): Boolean {
    return Bytes.wrap(this).validateNotOnlyZeros()
}

/**
 * Shifts by bits, unlike shiftLeftBytes, which counts whole bytes.
 */
fun ByteArray.shiftRightBits(bitsToShift: Int): ByteArray {
    return Bytes.wrap(this)
        .rightShift(bitsToShift)
        .array()
}

fun ByteArray.shiftLeftBytes(bytesToShift: Int): ByteArray {
    // Converts the byte count to bits, so 2 bytes shift by 16.
    return Bytes.wrap(this)
        .leftShift(bytesToShift * BITS_IN_BYTE)
        .array()
}
