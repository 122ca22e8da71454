/*
 * Singleton builder that gathers an event handler, the connection part of an SDK configuration and
 * a server holder, then creates an IPCManagerImpl from them; the values stay set between builds.
 */
package pl.jaldevan.client.core.ipc.manager

import pl.jaldevan.client.core.configuration.SDKConfiguration
import pl.jaldevan.client.core.ipc.EventHandler
import pl.jaldevan.client.core.ipc.ServerHolder
import pl.jaldevan.client.core.ipc.manager.connection.config.ConnectionConfig

object IPCManagerBuilder {

    private var serverHolder: ServerHolder = ServerHolder()
    private lateinit var config: ConnectionConfig
    private lateinit var eventHandler: EventHandler

    fun bindEventHandler(eventHandler: EventHandler): IPCManagerBuilder =
        apply {
            this.eventHandler = eventHandler
        }

    fun bindSDKConfig(sdkConfiguration: SDKConfiguration): IPCManagerBuilder =
        apply {
            this.config = sdkConfiguration.connectionConfiguration
        }

    fun bindServerHolder(serverHolder: ServerHolder): IPCManagerBuilder =
        apply {
            this.serverHolder = serverHolder
        }

    /**
     * Calling build before bindEventHandler and bindSDKConfig throws
     * UninitializedPropertyAccessException, while the server holder falls back to a fresh
     * ServerHolder.
     */
    fun build(): IPCManager =
        IPCManagerImpl(
            serverHolder = serverHolder,
            config = config,
            eventHandler = eventHandler
        )
}
