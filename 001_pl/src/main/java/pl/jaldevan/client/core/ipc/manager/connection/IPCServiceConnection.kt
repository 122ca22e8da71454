/*
 * Receives Android service connection callbacks, records the connection state atomically and
 * passes each outcome to onDone as a Result. A dead binding and a null binding also notify the
 * optional state listener, while a successful connection only updates the state.
 */
package pl.jaldevan.client.core.ipc.manager.connection

import android.content.ComponentName
import android.content.ServiceConnection
import android.os.DeadObjectException
import android.os.IBinder
import java.util.concurrent.atomic.AtomicReference
import pl.jaldevan.app2app.INexoServer
import pl.jaldevan.client.core.ipc.manager.exception.IPCConnectionInterruptedException
import pl.jaldevan.client.core.ipc.manager.exception.IPCNullBindingException

class IPCServiceConnection(
    private val connectionStateListener: ConnectionStateListener? = null,
    private var onDone: ((Result<INexoServer>) -> Unit)
) : ServiceConnection {

    /**
     * Starts as LOST until onServiceConnected yields a usable interface.
     */
    private val _state: AtomicReference<State> = AtomicReference(State.LOST)
    val state: State
        get() = _state.get()

    override fun onServiceConnected(name: ComponentName?, binder: IBinder?) {
        // asInterface gives null for a null binder, which ends in the LOST failure branch.
        INexoServer.Stub.asInterface(binder)
            ?.run {
                _state.set(State.ACTIVE)
                onDone(Result.success(this))
            }
            ?: run {
                _state.set(State.LOST)
                onDone(Result.failure(IllegalArgumentException("$binder can not be converted")))
            }
    }

    override fun onBindingDied(name: ComponentName?) {
        super.onBindingDied(name)
        _state.set(State.DIED)
        connectionStateListener?.onStateChanged(State.DIED)
        onDone(Result.failure(DeadObjectException()))
    }

    override fun onServiceDisconnected(name: ComponentName?) {
        _state.set(State.LOST)
        connectionStateListener?.onStateChanged(State.LOST)
        // Unlike a dead or null binding, this failure type is not one that IPCManagerImpl
        // reconnects on.
        onDone(Result.failure(IPCConnectionInterruptedException("Service disconnected")))
    }

    override fun onNullBinding(name: ComponentName?) {
        super.onNullBinding(name)
        _state.set(State.DIED)
        connectionStateListener?.onStateChanged(State.DIED)
        onDone(Result.failure(IPCNullBindingException("Binding is null")))
    }

    // Further connection callbacks are ignored after cancelling
    fun cancel() {
        // State and listener updates continue after cancelling; only results stop.
        onDone = {}
    }
}
