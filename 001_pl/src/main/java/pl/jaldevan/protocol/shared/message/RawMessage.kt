package pl.jaldevan.protocol.shared.message

/**
 * Each protocol's raw message type extends it, usually through these three open wrappers, each
 * holding untyped data.
 */
interface RawMessage {
    open class Raw(open val data: Any) : RawMessage
    open class RawRequest(open val data: Any) : RawMessage
    open class RawResponse(open val data: Any) : RawMessage
}
