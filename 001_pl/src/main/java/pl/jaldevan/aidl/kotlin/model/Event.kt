package pl.jaldevan.aidl.kotlin.model

/**
 * Event sent by the server to the client; it crosses the binder as its [code] only.
 */
sealed class Event(val code: Int) {
    object IpcConnectionTimeoutEvent : Event(1)
    object TcpConnectionTimeoutEvent : Event(2)

    /**
     * A code that has no event of its own.
     */
    class UnknownEvent(code: Int) : Event(code)

    companion object {
        fun fromValue(value: Int): Event = when (value) {
            IpcConnectionTimeoutEvent.code -> IpcConnectionTimeoutEvent
            TcpConnectionTimeoutEvent.code -> TcpConnectionTimeoutEvent
            else -> UnknownEvent(value)
        }
    }
}
