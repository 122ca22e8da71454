/*
 * Carries the outcome of a payment operation as an ArgenteaResponse built from, and convertible
 * back into, a shared Transaction model. The two conversions copy the same ten values field for
 * field, so fromTransaction followed by toTransaction carries them through unchanged.
 */
package pl.jaldevan.argentea.message.response

import pl.jaldevan.argentea.ArgenteaResponse
import pl.jaldevan.argentea.message.models.OperationType
import pl.jaldevan.argentea.message.models.Status
import pl.jaldevan.argentea.message.models.Transaction

data class ArgenteaPaymentResponse(
    val uid: String,
    val operationType: OperationType,
    val status: Status,
    val provider: String?,
    val providerCode: String?,
    val message: String,
    val vouchersDetails: String?,
    val receipt: String?,
    val additionalData: String?,
    val timestamp: String,
) : ArgenteaResponse {
    companion object {
        /**
         * Arguments are passed by position, so their order must match the constructor. Swapping
         * two neighbouring String? values such as provider and providerCode would still compile.
         */
        fun fromTransaction(transaction: Transaction): ArgenteaPaymentResponse {
            with(transaction) {
                return ArgenteaPaymentResponse(
                    uid,
                    operation,
                    status,
                    provider,
                    providerCode,
                    message,
                    vouchersDetails,
                    receipt,
                    additionalData,
                    timestamp
                )
            }
        }
    }

    fun toTransaction(): Transaction {
        // Named arguments map operationType back to operation and do not depend on the order of
        // Transaction's parameters.
        return Transaction(
            uid = uid,
            operation = operationType,
            provider = provider,
            providerCode = providerCode,
            status = status,
            message = message,
            receipt = receipt,
            timestamp = timestamp,
            vouchersDetails = vouchersDetails,
            additionalData = additionalData,
        )
    }
}
