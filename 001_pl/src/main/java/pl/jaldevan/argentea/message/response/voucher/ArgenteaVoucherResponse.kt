/*
 * Converts a voucher response to and from the shared Transaction model, field by field.
 * toTransaction and fromTransaction mirror each other, and operationType is the only field whose
 * name differs: it maps to Transaction's operation.
 */
package pl.jaldevan.argentea.message.response.voucher

import pl.jaldevan.argentea.ArgenteaResponse
import pl.jaldevan.argentea.message.models.OperationType
import pl.jaldevan.argentea.message.models.Status
import pl.jaldevan.argentea.message.models.Transaction

/**
 * uid, operationType, status, message and timestamp are non-null; provider, providerCode,
 * vouchersDetails, receipt and additionalData may be null.
 */
data class ArgenteaVoucherResponse(
    val uid: String,

    val operationType: OperationType,

    val status: Status,

    val provider: String?,

    val providerCode: String?,

    val message: String,

    val vouchersDetails: String?,

    val receipt: String?,

    val additionalData: String?,

    val timestamp: String) : ArgenteaResponse {

    /**
     * Passes every field by name, so the argument order here need not match Transaction's
     * constructor.
     */
    fun toTransaction(): Transaction {
        return Transaction(
            uid = uid,
            operation = operationType,
            status = status,
            provider = provider,
            providerCode = providerCode,
            message = message,
            vouchersDetails = vouchersDetails,
            receipt = receipt,
            timestamp = timestamp,
            additionalData = additionalData)
    }

    companion object {
        /**
         * Copies each Transaction field back, with no null checks or defaults, because each field
         * is assigned to a field of the same nullability.
         */
        fun fromTransaction(
            transaction: Transaction): ArgenteaVoucherResponse {
            return ArgenteaVoucherResponse(
                uid = transaction.uid,
                operationType = transaction.operation,
                status = transaction.status,
                provider = transaction.provider,
                providerCode = transaction.providerCode,
                message = transaction.message,
                vouchersDetails = transaction.vouchersDetails,
                receipt = transaction.receipt,
                additionalData = transaction.additionalData,
                timestamp = transaction.timestamp
            )
        }
    }
}
