/*
 * Wraps a byte array and gives it equality and hashing by content, plus a hex view that is built
 * again on each read.
 */
package pl.jaldevan.nexo.tlvconverter.extensions

/**
 * The bit setters mutate value in place, which changes hashCode and hexString.
 */
open class Bytes(val value: ByteArray) {
    companion object {
        val ZERO: Bytes = Bytes(byteArrayOf(0x0))
        val EMPTY: Bytes = Bytes("")
    }

    val hexString: String get() = value.toHexString()

    constructor(hexString: String) : this(hexString.hexToByteArray())

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // The classes must match exactly, so a Bytes and a BcdNumericBytes with the same content
        // are not equal.
        if (this::class.java != other?.javaClass) return false

        other as Bytes

        if (!value.contentEquals(other.value)) return false

        return true
    }

    override fun hashCode(): Int {
        return value.contentHashCode()
    }

    override fun toString(): String {
        return "Bytes(hexarr=$hexString)"
    }
}
