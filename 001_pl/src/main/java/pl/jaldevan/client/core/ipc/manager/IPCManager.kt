package pl.jaldevan.client.core.ipc.manager

import android.content.Context
import pl.jaldevan.app2app.INexoServer

interface IPCManager {

    /**
     * Returns the server interface bound through the given context, or null when none could be bound in time.
     */
    fun bindService(context: Context): INexoServer?

    fun unbindService(context: Context)
}
