/*
 * Handles exceptions from binding coroutines. A timeout is logged and reported through the
 * onTimedOut callback, and any other exception is only logged with its message. It is registered
 * as a context element under CoroutineExceptionHandler.Key, so it receives exceptions that reach
 * the coroutine uncaught.
 */
package pl.jaldevan.client.core.ipc.manager.exception

import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.TimeoutCancellationException
import pl.jaldevan.util.logger.Logger

internal class IPCBindingExceptionHandler(
    private val onTimedOut: () -> Unit
) : AbstractCoroutineContextElement(CoroutineExceptionHandler.Key), CoroutineExceptionHandler {

    override fun handleException(
        context: CoroutineContext,
        exception: Throwable
    ) {
        // TimeoutCancellationException is what withTimeout throws when its time runs out, so only
        // that branch triggers onTimedOut.
        when (exception) {
            is TimeoutCancellationException -> {
                Logger.w("[IPC] Connection timed out")
                onTimedOut()
            }
            else -> Logger.w("[IPC] Error occurred: ${exception.message}")
        }
    }
}
