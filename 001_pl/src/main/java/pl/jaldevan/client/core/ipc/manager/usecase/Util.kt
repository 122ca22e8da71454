/*
 * Blocking helpers that run a suspend block under a timeout, turning any failure into a reported
 * null, and that create a dedicated single-thread coroutine dispatcher.
 */
package pl.jaldevan.client.core.ipc.manager.usecase

import java.util.concurrent.Executors
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.ExecutorCoroutineDispatcher
import kotlinx.coroutines.asCoroutineDispatcher
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext
import kotlinx.coroutines.withTimeout

internal object Util {
  fun <ReturnType> doWithTimeout(
    coroutineContext: CoroutineContext,
    exceptionHandler: CoroutineExceptionHandler,
    timeoutMillis: Long,
    block: suspend () -> ReturnType
  ) = runBlocking(coroutineContext) {
    withContext(exceptionHandler) {
      try {
        // A timeout throws TimeoutCancellationException, which the catch below handles like any
        // other failure, so callers get null either way.
        withTimeout(timeoutMillis) { block() }
      } catch (e: Throwable) {
        // Reported with the context of the scope running the timed block
        exceptionHandler.handleException(this.coroutineContext, e)
        // Any failure yields null, so the return type is the nullable ReturnType?.
        null
      }
    }
  }

  /**
   * Each call starts a new executor with its own thread, and nothing here closes it.
   */
  fun singleThreadContext(): ExecutorCoroutineDispatcher = Executors.newSingleThreadExecutor().asCoroutineDispatcher()
}
