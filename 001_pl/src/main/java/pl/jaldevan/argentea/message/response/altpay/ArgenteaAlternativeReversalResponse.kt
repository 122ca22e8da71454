/*
 * Carries the outcome of an alternative-payment reversal as an ArgenteaResponse. It keeps neither
 * voucher details nor additional data, so those never survive a round trip through Transaction.
 */
package pl.jaldevan.argentea.message.response.altpay

import pl.jaldevan.argentea.ArgenteaResponse
import pl.jaldevan.argentea.message.models.OperationType
import pl.jaldevan.argentea.message.models.Status
import pl.jaldevan.argentea.message.models.Transaction

data class ArgenteaAlternativeReversalResponse (
    val uid: String,
    val operationType: OperationType,
    val status: Status,
    val provider: String?,
    val providerCode: String?,
    val message: String,
    val receipt: String?,
    val timestamp: String,
) : ArgenteaResponse {
    companion object {
        /**
         * Copies the eight kept values positionally in constructor order. The Transaction's
         * vouchersDetails and additionalData are ignored.
         */
        fun fromTransaction(transaction: Transaction) = with(transaction) {
            ArgenteaAlternativeReversalResponse(uid, operation, status, provider, providerCode, message, receipt, timestamp)
        }
    }

    fun toTransaction(): Transaction {
        // vouchersDetails is named and set to null in its own position, which lets receipt and
        // timestamp still follow positionally.
        return Transaction(
            uid,
            operationType,
            status,
            provider,
            providerCode,
            message,
            vouchersDetails = null,
            receipt,
            timestamp,
        )
    }
}
