package pl.jaldevan.nexo.tlvconverter.extensions

import java.math.BigInteger

/**
 * Class for hex-numeric values, it is just a ByteArray with some computed properties.
 **/
class HexNumericBytes : Bytes {
    /**
     * Both views are computed once on first access and then cached.
     */
    val shortNumber : Int by lazy {
        fromHexNumericToInt()
    }

    val number : BigInteger by lazy {
        fromHexNumeric()
    }

    constructor(value: ByteArray) : super(value)
    constructor(value : BigInteger) : this(value.fromHexNumericToByteArray())
    /**
     * An Int goes through BigInteger so both constructors share one encoding.
     */
    constructor(value : Int) : this(BigInteger(value.toString()))


}
