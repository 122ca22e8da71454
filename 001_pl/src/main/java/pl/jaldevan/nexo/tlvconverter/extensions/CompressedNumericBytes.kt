package pl.jaldevan.nexo.tlvconverter.extensions

import java.math.BigInteger

/**
 * Class for compressed numeric values, it is just a ByteArray with some computed properties.
 **/
class CompressedNumericBytes : Bytes {
    /**
     * Every F nibble is padding and is stripped before parsing, e.g. hex 123F gives 123.
     */
    val number : BigInteger by lazy {
        BigInteger(value.toHexString().replace("F",""))
    }

    /**
     * Same stripping, kept as text so leading zeros survive: 0012 stays "0012" where number gives
     * 12.
     */
    val stringWithLeadingZeros : String by lazy {
        value.toHexString().replace("F","")
    }

    constructor(value: ByteArray) : super(value)
    constructor(value : String) : this(value.hexToCompressedByteArray())
    constructor(value : BigInteger) : this(value.fromCompressedNumericToByteArray())
    constructor(value : Int) : this(BigInteger(value.toString()))
}
