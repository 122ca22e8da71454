/*
 * Bytes holding a packed BCD number; the Int and BigInteger constructors encode it, and number
 * decodes it on first access.
 */
package pl.jaldevan.nexo.tlvconverter.extensions

import java.math.BigInteger

class BcdNumericBytes(value: ByteArray) : Bytes(value) {
    @delegate:Transient
    val number by lazy { fromBcd() }

    constructor(value: Int) : this(BigInteger(value.toString()))

    constructor(value: BigInteger) : this(value.fromBcdNumericToByteArray())

    override fun toString(): String {
        return "BcdNumericBytes(intvalue=$number)"
    }
}
