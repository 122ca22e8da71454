package pl.jaldevan.concerte

import pl.jaldevan.protocol.shared.message.BypassMessage

/**
 * Bypass message to communication interface used
 * to send messages to CORE application.
 */
data class ConcerteBypassMessage(
    /**
     * Message to be sent to CORE.
     */
    val message: ByteArray
) : BypassMessage, ConcerteMessage {

    /**
     * A data class would compare ByteArray by reference, so equality is overridden to compare
     * contents byte by byte.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as ConcerteBypassMessage

        return message.contentEquals(other.message)
    }

    /**
     * Uses the content hash so that messages that compare equal also hash the same.
     */
    override fun hashCode(): Int = message.contentHashCode()
}
