/*
 * Removes network-parameter admin extensions from admin requests sent to peers older than 1.4, and
 * passes every other message through unchanged. The block given to before("1.4") builds the
 * downgraded copy, and when before yields null the elvis falls back to the original message.
 */
package pl.jaldevan.retailer.migration

import pl.jaldevan.protocol.runtime.MessageMigration
import pl.jaldevan.protocol.shared.message.DomainMessage
import pl.jaldevan.retailer.converter.utils.RetailerAdminExtension
import pl.jaldevan.retailer.message.request.RetailerAdminRequest
import pl.jaldevan.util.logger.Logger
import pl.jaldevan.util.migration.ServerClientMigrationEnvironment

class NetworkConfigurationMigration(serverClientMigrationEnvironment: ServerClientMigrationEnvironment) : MessageMigration(serverClientMigrationEnvironment) {
    override fun migrate(message: DomainMessage): DomainMessage =
        if (message is RetailerAdminRequest) {
            serverClientMigrationEnvironment.before("1.4") { version ->
                if (message.adminExtension is RetailerAdminExtension.NetworkParametersExtensions) {
                    Logger.d("[Migration]: Migrating $message for version $version with ${this::class.java.simpleName}")
                    // Only a NetworkParametersExtensions is cleared, and the copy keeps every
                    // other request field; any other adminExtension is returned as is.
                    message.copy(adminExtension = null)
                } else {
                    message
                }
            } ?: message
        } else {
            message
        }
}
