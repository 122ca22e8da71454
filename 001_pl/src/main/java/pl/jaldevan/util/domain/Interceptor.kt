package pl.jaldevan.util.domain

/**
 * Sees each message before it is passed on. A success result carries the message to pass on in its
 * place; a failure stops the message.
 */
interface Interceptor<T> {
    fun intercept(message: T): Result<T>
}
