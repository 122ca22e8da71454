/*
 * Restores a lost server connection according to the configured policy, running at most one
 * sequence at a time. Under RECONNECT it launches a coroutine on a single-thread dispatcher and
 * holds mutex while calling connect up to retries times. It hands the first non-null server to
 * serverHolder and closes the dispatcher when the job ends. Under RESET it only logs the policy,
 * and isActive reports whether a sequence currently holds the lock.
 */
package pl.jaldevan.client.core.ipc.manager.usecase

import android.content.Context
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import pl.jaldevan.client.core.ipc.ServerHolder
import pl.jaldevan.client.core.ipc.manager.connection.ConnectionResultHandler
import pl.jaldevan.client.core.ipc.manager.connection.config.ConnectionConfig
import pl.jaldevan.client.core.ipc.manager.connection.config.ReconnectionPolicy
import pl.jaldevan.util.logger.Logger

internal class Reconnect(
    private val connect: Connect,
    private val serverHolder: ServerHolder
) {
    private val mutex = Mutex()

    @Suppress("ConstantConditionIf", "SwallowedException")
    operator fun invoke(
        context: Context,
        config: ConnectionConfig,
        exceptionHandler: CoroutineExceptionHandler,
        connectionResultHandler: ConnectionResultHandler
    ) {
        // Returns at once while an earlier sequence still holds the lock, so overlapping calls
        // start nothing.
        if (mutex.isLocked) return
        when (val policy = config.reconnectionPolicy) {
            ReconnectionPolicy.RESET -> {
                logPolicy(config)
            }
            is ReconnectionPolicy.RECONNECT -> {
                val dispatcher = Util.singleThreadContext()
                CoroutineScope(dispatcher).launch {
                    // A launch that still finds the lock taken cancels itself. withLock then
                    // throws CancellationException instead of waiting, so the job ends rather than
                    // queueing behind the running sequence.
                    if (mutex.isLocked) {
                        cancel()
                    }
                    mutex.withLock {
                        logPolicy(config)
                        (1..policy.retries).any {
                            Logger.d("[IPC] Reconnection $it/${policy.retries}")
                            // connect is not a suspend call, so each attempt finishes before the
                            // next one starts.
                            connect(
                                timeOutMillis = policy.timeOutMillis,
                                context = context,
                                resultHandler = connectionResultHandler,
                                exceptionHandler = exceptionHandler
                            )?.also {
                                serverHolder.bindServer(it)
                                Logger.d("[IPC] Reconnected")
                            } != null
                        }
                    }
                }.invokeOnCompletion { dispatcher.close() }
            }
        }
    }

    private fun logPolicy(config: ConnectionConfig) {
        Logger.w("[IPC] Reconnection policy: ${config.reconnectionPolicy::class.java.simpleName}")
    }

    /**
     * True only while a RECONNECT sequence holds the lock.
     */
    fun isActive(): Boolean = mutex.isLocked
}
