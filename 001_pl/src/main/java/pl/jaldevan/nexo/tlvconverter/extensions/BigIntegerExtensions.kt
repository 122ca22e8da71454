/*
 * Turns BigInteger decimal digits into packed byte arrays, padding an odd digit count with a
 * trailing F or a leading 0.
 */
package pl.jaldevan.nexo.tlvconverter.extensions

import java.math.BigInteger

internal fun BigInteger.toCompressedNumeric() = CompressedNumericBytes(this)

internal fun BigInteger.toBcdNumeric() = BcdNumericBytes(this)

/**
 * length counts digits, not bytes: 123 with length 6 becomes the digit string 000123 before
 * packing.
 */
internal fun BigInteger.toBcdNumeric(length: Int) =
    BcdNumericBytes(toString().padStart(length, '0').hexToByteArray())

internal fun BigInteger.fromCompressedNumericToByteArray(): ByteArray {
    var value = toString()
    // An odd digit count must be filled to whole bytes: 123 becomes 123F.
    if (value.length % 2 == 1) {
        value += "F"
    }
    return value.hexToByteArray()
}

internal fun BigInteger.fromBcdNumericToByteArray(): ByteArray {
    var value = toString()
    // Here the fill goes in front instead: 123 becomes 0123.
    if (value.length % 2 == 1) {
        value = "0$value"
    }
    return value.hexToByteArray()
}

internal fun BigInteger.fromHexNumericToByteArray(): ByteArray = this.toString(16).hexToByteArray()
