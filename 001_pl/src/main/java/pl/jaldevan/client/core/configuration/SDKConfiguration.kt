/*
 * Bundles the connection settings with the client app's identity and offers a default setup that
 * targets a fixed payment app package and binds its service through a fixed action.
 */
package pl.jaldevan.client.core.configuration

import pl.jaldevan.client.core.ipc.manager.connection.config.ConnectionConfig
import pl.jaldevan.client.core.ipc.manager.connection.config.ReconnectionPolicy

private const val IPC_SERVICE_CREATION_BINDING_ACTION = "CREATE_ECR_SERVICE"

data class SDKConfiguration(
    val connectionConfiguration: ConnectionConfig,
    val clientApplicationInfo: PackageInfo,
) {

    companion object {
        /**
         * Only the client info and the target package vary; the defaults are a 3000 ms connection
         * timeout and a RECONNECT policy with a 2000 ms timeout and retries = 15.
         */
        fun defaultConfiguration(
            clientApplicationInfo: PackageInfo,
            paymentApplicationPackage: String = "com.marketpay.pos",
        ): SDKConfiguration {
            return SDKConfiguration(
                connectionConfiguration = ConnectionConfig(
                    packageName = paymentApplicationPackage,
                    serviceBindingAction = IPC_SERVICE_CREATION_BINDING_ACTION,
                    timeOutMillis = 3000,
                    reconnectionPolicy = ReconnectionPolicy.RECONNECT(
                        timeOutMillis = 2000,
                        retries = 15,
                    )
                ),
                clientApplicationInfo = clientApplicationInfo,
            )
        }
    }
}
