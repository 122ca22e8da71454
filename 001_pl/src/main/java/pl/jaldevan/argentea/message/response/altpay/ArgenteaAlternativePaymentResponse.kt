/*
 * Carries the outcome of an alternative payment as an ArgenteaResponse converted to and from
 * Transaction. Unlike the plain payment response, it has no additionalData field, so that value is
 * dropped on the way in.
 */
package pl.jaldevan.argentea.message.response.altpay

import pl.jaldevan.argentea.ArgenteaResponse
import pl.jaldevan.argentea.message.models.OperationType
import pl.jaldevan.argentea.message.models.Status
import pl.jaldevan.argentea.message.models.Transaction

data class ArgenteaAlternativePaymentResponse(
    val uid: String,
    val operationType: OperationType,
    val status: Status,
    val provider: String?,
    val providerCode: String?,
    val message: String,
    val vouchersDetails: String?,
    val receipt: String?,
    val timestamp: String,
) : ArgenteaResponse {

    companion object {
        /**
         * Passes values positionally in constructor order, mapping Transaction.operation onto
         * operationType.
         */
        fun fromTransaction(transaction: Transaction) = with(transaction) {
            ArgenteaAlternativePaymentResponse(
                uid,
                operation,
                status,
                provider,
                providerCode,
                message,
                vouchersDetails,
                receipt,
                timestamp
            )
        }
    }

    fun toTransaction(): Transaction {
        // Positional arguments must follow Transaction's own parameter order. additionalData is
        // not passed, so it takes whatever default Transaction declares.
        return Transaction(
            uid,
            operationType,
            status,
            provider,
            providerCode,
            message,
            vouchersDetails,
            receipt,
            timestamp
        )
    }
}
