/*
 * Downgrades outgoing requests by peer version. Payment requests to peers before 1.4 lose
 * transactionParameters from their extensions, login requests to peers before 1.5 lose their
 * password, and every other message passes unchanged. When before yields null, the elvis returns
 * the original message.
 */
package pl.jaldevan.retailer.migration

import pl.jaldevan.nexo.retailerapi.MarketpayPaymentExtensions
import pl.jaldevan.protocol.runtime.MessageMigration
import pl.jaldevan.protocol.shared.message.DomainMessage
import pl.jaldevan.retailer.message.request.RetailerLoginRequest
import pl.jaldevan.retailer.message.request.RetailerPaymentRequest
import pl.jaldevan.util.migration.ServerClientMigrationEnvironment

/**
 * This class handles the migration of requests for remote payments to versions before 1.4 which don't support transactionParameters.
 */
class TransactionParameterMigration(serverClientMigrationEnvironment: ServerClientMigrationEnvironment) : MessageMigration(serverClientMigrationEnvironment) {

    override fun migrate(message: DomainMessage): DomainMessage {
        return when (message) {
            is RetailerPaymentRequest -> {
                serverClientMigrationEnvironment.before("1.4") {
                    // A null extension object stays null, so the copy never creates one.
                    val extensions = message.marketpayPaymentExtensions?.let { removeTransactionParameters(it) }
                    message.copy(marketpayPaymentExtensions = extensions)
                }
            }
            is RetailerLoginRequest -> {
                // The bound here differs from the payment case, so a 1.4 peer keeps
                // transactionParameters in payments yet still gets logins with password set to
                // null.
                serverClientMigrationEnvironment.before("1.5") {
                    message.copy(password = null)
                }
            }
            else -> message
        } ?: message
    }

    /**
     * Only transactionParameters is nulled, and all other extension fields are copied over.
     */
    fun removeTransactionParameters(extensions: MarketpayPaymentExtensions): MarketpayPaymentExtensions =
        extensions.copy(transactionParameters = null)

}
