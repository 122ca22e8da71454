package pl.jaldevan.protocol.base64

/**
 * Standard Base64 alphabet with padding; decode throws IllegalArgumentException on malformed input.
 */
object Base64 {
    fun decode(value: String): ByteArray = java.util.Base64.getDecoder().decode(value)

    fun encode(value: ByteArray): String = java.util.Base64.getEncoder().encodeToString(value)
}
