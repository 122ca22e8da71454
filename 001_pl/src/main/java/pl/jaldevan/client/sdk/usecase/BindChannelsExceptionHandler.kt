/*
 * Coroutine exception handler, registered under the CoroutineExceptionHandler key, that passes
 * each uncaught exception and its context to channels.coroutineExceptionLogger.
 */
package pl.jaldevan.client.sdk.usecase

import kotlinx.coroutines.CoroutineExceptionHandler

import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext

internal class BindChannelsExceptionHandler(private val channels: BindChannels) :
    AbstractCoroutineContextElement(CoroutineExceptionHandler), CoroutineExceptionHandler {
    override fun handleException(context: CoroutineContext, exception: Throwable) {
        channels.coroutineExceptionLogger(context, exception)
    }
}
