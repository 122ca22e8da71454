package pl.jaldevan.nepting.message.shared

/**
 * An enum-like class with the possible values of the Nepting "MessageName" custom extra.
 */
@JvmInline
value class NeptingMessageName(val value: String) {
    companion object {
        /**
         * Equality compares the wrapped string, so a name matches only when the case matches too.
         */
        val PosRequest = NeptingMessageName("PosRequest")
        val PosResponse = NeptingMessageName("PosResponse")
    }
}
