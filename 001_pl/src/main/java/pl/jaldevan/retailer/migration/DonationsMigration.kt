package pl.jaldevan.retailer.migration

import pl.jaldevan.nexo.retailerapi.MarketpayPaymentExtensions
import pl.jaldevan.protocol.runtime.MessageMigration
import pl.jaldevan.protocol.shared.message.DomainMessage
import pl.jaldevan.retailer.message.request.RetailerAcquisitionRequest
import pl.jaldevan.retailer.message.request.RetailerPaymentRequest
import pl.jaldevan.util.logger.Logger
import pl.jaldevan.util.migration.ServerClientMigrationEnvironment

/**
 * This class handles the migration for the first protocol version having support for donations.
 * It removes the additional fields for old devices to simulate the protocol used before donations was supported.
 */
class DonationsMigration(serverClientMigrationEnvironment: ServerClientMigrationEnvironment) : MessageMigration(serverClientMigrationEnvironment) {

    /**
     * The `before` call and the inner `let` can both yield null. The trailing elvis then returns
     * the request unchanged, so a request without extensions passes through as it is.
     */
    override fun migrate(message: DomainMessage): DomainMessage {
        return when (message) {
            is RetailerPaymentRequest -> {
                // Payment and acquisition requests get identical handling under the same "1.3"
                // threshold.
                serverClientMigrationEnvironment.before("1.3") { version ->
                    message.marketpayPaymentExtensions?.let { extension ->
                        message.copy(marketpayPaymentExtensions = removeDonationField(version, message, extension))
                    }
                }
            }
            is RetailerAcquisitionRequest -> {
                serverClientMigrationEnvironment.before("1.3") { version ->
                    message.marketpayPaymentExtensions?.let { extension ->
                        message.copy(marketpayPaymentExtensions = removeDonationField(version, message, extension))
                    }
                }
            }
            else -> message
        } ?: message
    }

    /**
     * Only additionalAmount, where the donation travels, is cleared and every other extension
     * field is copied over. The log is written only when an extension object exists.
     */
    private fun removeDonationField(version: String, originalRequest: DomainMessage, extensions: MarketpayPaymentExtensions): MarketpayPaymentExtensions {
        Logger.d("[Migration]: Migrating $originalRequest for version $version with ${this::class.java.simpleName}")
        return extensions.copy(additionalAmount = null)
    }

}
