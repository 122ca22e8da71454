/*
 * Sends each message to a fresh anonymous java.util.logging logger: d logs at INFO, w and e at
 * WARNING, and e appends the stack trace.
 */
package pl.jaldevan.util.logger

object Logger {
    fun d(data: Any) {
        java.util.logging.Logger.getAnonymousLogger().info(data.toString())
    }

    fun w(data: Any?) {
        java.util.logging.Logger.getAnonymousLogger().warning(data.toString())
    }

    fun e(data: Throwable) {
        java.util.logging.Logger.getAnonymousLogger().warning(data.message + data.stackTraceToString())
    }
}
