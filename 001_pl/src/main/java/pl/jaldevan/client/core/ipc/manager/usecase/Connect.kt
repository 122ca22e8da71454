/*
 * Binds to the service named by the configured action and package, and returns the INexoServer the
 * binding delivers, with the wait bounded by timeOutMillis through Util.doWithTimeout. Each invoke
 * builds a new IPCServiceConnection and stores it in connection. It then turns that connection's
 * result callback into the resumption of a suspended continuation, which runs on a single-thread
 * dispatcher closed after the call. The connection's state listener turns DIED and LOST states
 * into a timeout event for eventHandler, and only logs the other states.
 */
package pl.jaldevan.client.core.ipc.manager.usecase

import android.content.Context
import android.content.Intent
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.suspendCancellableCoroutine
import pl.jaldevan.aidl.kotlin.model.Event
import pl.jaldevan.app2app.INexoServer
import pl.jaldevan.client.core.ipc.EventHandler
import pl.jaldevan.client.core.ipc.manager.connection.ConnectionResultHandler
import pl.jaldevan.client.core.ipc.manager.connection.ConnectionStateListener
import pl.jaldevan.client.core.ipc.manager.connection.IPCServiceConnection
import pl.jaldevan.client.core.ipc.manager.connection.State
import pl.jaldevan.client.core.ipc.manager.connection.config.ConnectionConfig
import pl.jaldevan.client.sdk.communication.processor.ObservableEvent
import pl.jaldevan.util.logger.Logger

internal class Connect(
    private val connectionConfig: ConnectionConfig,
    private val eventHandler: EventHandler
) {

    /**
     * One listener object is shared by every connection this instance creates, so states from any
     * of them reach eventHandler.
     */
    private val connectionStateHandler = object : ConnectionStateListener {
        override fun onStateChanged(state: State) {
            when (state) {
                // A lost or dead binding is reported as an IPC connection timeout.
                State.DIED, State.LOST -> {
                    eventHandler.handle(ObservableEvent.ServerEvent(Event.IpcConnectionTimeoutEvent))
                }
                else -> Logger.d("[IPC] Ignored state ${state.name}")
            }
        }
    }

    /**
     * Replaced by each invoke before bindService is called, so it refers to the most recent
     * connection even if that binding fails or times out.
     */
    var connection: IPCServiceConnection? = null

    private fun ConnectionConfig.createIntent(): Intent {
        return Intent(serviceBindingAction).setPackage(packageName)
    }

    /**
     * use closes the dispatcher made for this call once doWithTimeout returns or throws.
     */
    @Suppress("TooGenericExceptionCaught", "SpreadOperator", "TooManyFunctions")
    operator fun invoke(
        timeOutMillis: Long,
        context: Context,
        resultHandler: ConnectionResultHandler,
        exceptionHandler: CoroutineExceptionHandler
    ): INexoServer? = Util.singleThreadContext().use { dispatcher -> Util.doWithTimeout(
        dispatcher,
        exceptionHandler,
        timeOutMillis
    ) {
        // The coroutine stays suspended until the connection callback resumes it with the binding
        // result. A failed Result resumes it by throwing that exception.
        suspendCancellableCoroutine<INexoServer> { cont ->
            with(connectionConfig.createIntent()) {
                createConnection(cont, resultHandler).also { connection = it }
                    .let { context.bindService(this, it, Context.BIND_AUTO_CREATE) }
            }
        }
    } }

    private fun createConnection(continuation: CancellableContinuation<in INexoServer>, resultHandler: ConnectionResultHandler) =
        IPCServiceConnection(
            connectionStateHandler,
            { result ->
                resultHandler.handleResult(result)
                // A continuation can be resumed only once. Results that arrive after the first
                // one, or after the timeout has cancelled the wait, still go to resultHandler but
                // not to the continuation.
                if (continuation.isActive) {
                    continuation.resumeWith(result)
                }
            }
        )
}
