package pl.jaldevan.protocol.shared.message

/**
 * Sealed: only these three open wrappers implement it, each holding untyped data.
 */
sealed interface RawMessage {
    open class Raw(open val data: Any) : RawMessage
    open class RawRequest(open val data: Any) : RawMessage
    open class RawResponse(open val data: Any) : RawMessage
}
