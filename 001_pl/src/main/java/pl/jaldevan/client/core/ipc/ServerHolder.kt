/*
 * Holds the single, replaceable server proxy that IPCCommunicator reads, sets and clears.
 */
package pl.jaldevan.client.core.ipc

import pl.jaldevan.app2app.INexoServer

class ServerHolder(
    private var server: INexoServer? = null,
) {

    fun bindServer(server: INexoServer?) {
        this.server = server
    }

    fun clear() {
        server = null
    }

    fun get() = server
}
