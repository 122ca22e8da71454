/*
 * Builds a TLV length in hex: below 128 the value alone, otherwise 128 plus its byte count, then
 * the value.
 */
package pl.jaldevan.nexo.tlvconverter.extensions

private const val MAX_LENGTH_DESCRIBED_BY_ONE_BYTE = 128

internal fun Int.tlvLengthAsHex(): String {
    val length = HexNumericBytes(this).hexString

    return if (this < MAX_LENGTH_DESCRIBED_BY_ONE_BYTE)
        length
    else
        HexNumericBytes(MAX_LENGTH_DESCRIBED_BY_ONE_BYTE + length.hexByteCount()).hexString + length
}
