/*
 * Binds to the remote server service and keeps the shared ServerHolder in step with each
 * connection result. Connect does the binding, and every result flows into
 * connectionResultHandler, which stores the server on success or, for dead or null bindings,
 * starts Reconnect. The context from the latest bindService call is kept weakly and reused by
 * reconnection and by the binding exception handler, so bindService must run before either can
 * act.
 */
package pl.jaldevan.client.core.ipc.manager

import android.content.Context
import android.content.Intent
import android.os.DeadObjectException
import java.lang.ref.WeakReference
import pl.jaldevan.app2app.INexoServer
import pl.jaldevan.client.core.ipc.EventHandler
import pl.jaldevan.client.core.ipc.ServerHolder
import pl.jaldevan.client.core.ipc.manager.connection.ConnectionResultHandler
import pl.jaldevan.client.core.ipc.manager.connection.IPCServiceConnection
import pl.jaldevan.client.core.ipc.manager.connection.config.ConnectionConfig
import pl.jaldevan.client.core.ipc.manager.exception.IPCBindingExceptionHandler
import pl.jaldevan.client.core.ipc.manager.exception.IPCNullBindingException
import pl.jaldevan.client.core.ipc.manager.usecase.Connect
import pl.jaldevan.client.core.ipc.manager.usecase.Reconnect
import pl.jaldevan.util.logger.Logger

class IPCManagerImpl(
    private val serverHolder: ServerHolder,
    private val config: ConnectionConfig,
    eventHandler: EventHandler
) : IPCManager {

    private val connect: Connect = Connect(config, eventHandler)
    private val reconnect: Reconnect = Reconnect(connect, serverHolder)
    /**
     * Weak so the manager never keeps a context alive; once it is collected, reconnection and the
     * exception handler's unbind do nothing.
     */
    private var contextRef: WeakReference<Context> = WeakReference(null)

    private val connectionResultHandler = object : ConnectionResultHandler {
        override fun handleResult(result: Result<INexoServer>) {
            if (result.isSuccess) {
                serverHolder.bindServer(result.getOrNull())
                Logger.d("[IPC] Service connected")
            } else {
                Logger.d("[IPC] Connection Info: ${result.exceptionOrNull()?.message}")
                // Only a dead or null binding triggers a reconnect, and only if none is running yet
                if (!reconnect.isActive()) {
                    if (
                        result.exceptionOrNull() is DeadObjectException ||
                        result.exceptionOrNull() is IPCNullBindingException
                    ) {
                        reconnect()
                    }
                }
            }
        }
    }

    /**
     * On a binding exception, unbinds through the stored context and silences the current
     * connection's callbacks.
     */
    private val exceptionHandler = IPCBindingExceptionHandler({
        contextRef.get()?.run { unbindService(this) }
        connect.connection?.cancel()
    })

    private fun reconnect() {
        contextRef.get()?.run {
            // Qualified so it calls this manager's unbindService rather than
            // Context.unbindService, which cancels the connection and clears the holder before
            // rebinding.
            this@IPCManagerImpl.unbindService(this)
            val serviceIntent = Intent(config.serviceBindingAction)
                .apply { setPackage(config.packageName) }
            this.stopService(serviceIntent)
            Logger.d("[IPC] Reconnection")
            reconnect(this, config, exceptionHandler, connectionResultHandler)
        }
    }

    override fun bindService(context: Context): INexoServer? {
        Logger.d("[IPC] Trying to bind server")
        contextRef = WeakReference(context)
        return connect(config.timeOutMillis, context, connectionResultHandler, exceptionHandler)
    }

    override fun unbindService(context: Context) {
        Logger.w("[IPC] Disconnecting")
        // Any exception raised here, such as from unbinding a connection that is not bound, is
        // swallowed so callers never see it.
        kotlin.runCatching {
            connect.connection?.run(context::unbindService)
            connect.connection?.cancel()
            serverHolder.bindServer(null)
        }
    }
}
