package pl.jaldevan.nexo.tlvconverter.model

import pl.jaldevan.nexo.tlvconverter.extensions.tlvLengthAsHex

/**
 * Length of TLV. Because it is possible to have a mask e.g 000z, where "z" is total TLV length, it is
 * still possible to use this length.
 * 
 * @param int Actual length of element
 */
data class TlvLength(val int: Int) {
    /**
     * Computed once at construction; data class equality and copy still depend only on int.
     */
    val hexLength: String = int.tlvLengthAsHex()
}
