/*
 * Callback receiving the server interface, or the failure, from one binding.
 */
package pl.jaldevan.client.core.ipc.manager.connection

import pl.jaldevan.app2app.INexoServer

fun interface ConnectionResultHandler {
    fun handleResult(result: Result<INexoServer>)
}
