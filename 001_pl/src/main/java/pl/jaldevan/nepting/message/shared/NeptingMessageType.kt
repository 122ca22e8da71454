package pl.jaldevan.nepting.message.shared

/**
 * A enum-like class with the possible values of the Nepting MessageType custom extra.
 */
@JvmInline
value class NeptingMessageType(val value: String) {
    /**
     * Equality compares the wrapped string exactly, so "Login" and "login" are different types.
     */
    companion object {
        val LOGIN = NeptingMessageType("Login")
        val DEBIT = NeptingMessageType("Debit")
        val REVERSAL = NeptingMessageType("Reversal")
    }
}
