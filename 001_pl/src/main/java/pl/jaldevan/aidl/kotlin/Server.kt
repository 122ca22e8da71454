package pl.jaldevan.aidl.kotlin

import pl.jaldevan.aidl.kotlin.model.ProtocolName

/**
 * Server side of the app-to-app link, as the client sees it.
 */
interface Server {
    val serverVersion: String

    fun getProtocolVersion(protocolName: ProtocolName): String?

    fun onMessageReceived(message: String)

    fun isClientBound(client: Client): Boolean

    fun bindClient(client: Client)

    fun unbindClient(client: Client)

    fun restartService()

    fun requestForeground()
}
