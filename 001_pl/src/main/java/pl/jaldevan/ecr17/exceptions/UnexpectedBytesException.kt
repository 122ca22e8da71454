package pl.jaldevan.ecr17.exceptions

/**
 * The text lists the bytes in hex, e.g. bytes 0x02 and 0x1F give "02 1F".
 */
class UnexpectedBytesException(
    value: ByteArray,
) : IllegalArgumentException("Unexpected bytes error! ${value.toHexString()}")

// Renders the bytes as two-digit hex values.
internal fun ByteArray.toHexString(): String = joinToString(" ") { "%02X".format(it) }
