/*
 * Wraps raw bytes as an ECR-17 bypass message, and overrides equality, hashing and toString so
 * they use the array's contents rather than its reference.
 */
package pl.jaldevan.ecr17

import pl.jaldevan.protocol.shared.message.BypassMessage

public data class Ecr17BypassMessage(
    val message: ByteArray
) : BypassMessage, Ecr17Message {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other == null || this::class != other::class) return false

        other as Ecr17BypassMessage

        return message.contentEquals(other.message)
    }

    override fun hashCode(): Int {
        return message.contentHashCode()
    }

    override fun toString(): String {
        // Prints each byte as two uppercase hex digits, so the byte -1 appears as FF.
        return "Ecr17BypassMessage(${message.map { byte ->  "%02X".format(byte) }})"
    }
}
