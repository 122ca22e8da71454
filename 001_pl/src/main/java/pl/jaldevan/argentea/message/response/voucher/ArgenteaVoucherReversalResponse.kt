/*
 * Converts a voucher reversal response to and from Transaction, field by field. It works like the
 * voucher response mapping but has no vouchersDetails, and operationType again maps to
 * Transaction's operation.
 */
package pl.jaldevan.argentea.message.response.voucher

import pl.jaldevan.argentea.ArgenteaResponse
import pl.jaldevan.argentea.message.models.OperationType
import pl.jaldevan.argentea.message.models.Status
import pl.jaldevan.argentea.message.models.Transaction

/**
 * Holds the same fields as the voucher response except vouchersDetails; provider, providerCode,
 * receipt and additionalData may be null.
 */
data class ArgenteaVoucherReversalResponse(
        val uid: String,

        val operationType: OperationType,

        val status: Status,

        val provider: String?,

        val providerCode: String?,

        val message: String,

        val receipt: String?,

        val additionalData: String?,

        val timestamp: String
) : ArgenteaResponse {

    /**
     * vouchersDetails is not passed, so the Transaction gets that parameter's default value.
     */
    fun toTransaction(): Transaction {
        return Transaction(
                uid = uid,
                operation = operationType,
                status = status,
                provider = provider,
                providerCode = providerCode,
                message = message,
                receipt = receipt,
                timestamp = timestamp,
                additionalData = additionalData)
    }

    companion object {
        /**
         * Any vouchersDetails in the given Transaction is dropped. Calling toTransaction on the
         * result then gives the default there, not the original value.
         */
        fun fromTransaction(
                transaction: Transaction): ArgenteaVoucherReversalResponse {
            return ArgenteaVoucherReversalResponse(
                    uid = transaction.uid,
                    operationType = transaction.operation,
                    status = transaction.status,
                    provider = transaction.provider,
                    providerCode = transaction.providerCode,
                    message = transaction.message,
                    receipt = transaction.receipt,
                    additionalData = transaction.additionalData,
                    timestamp = transaction.timestamp
            )
        }
    }
}
