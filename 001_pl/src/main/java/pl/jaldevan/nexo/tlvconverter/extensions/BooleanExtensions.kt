/*
 * Encodes true as HexNumericBytes of 1 and false as HexNumericBytes of 0.
 */
package pl.jaldevan.nexo.tlvconverter.extensions

internal fun Boolean.hexToByteArray(): ByteArray = toString().let {
    return HexNumericBytes(if (it == "true") 1 else 0).value
}
