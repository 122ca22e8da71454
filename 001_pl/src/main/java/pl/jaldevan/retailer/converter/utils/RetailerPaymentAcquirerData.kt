/*
 * Copies acquirer data from RTRPaymentAcquirerData into a domain record, field by field, turning
 * only the nested transaction ID into a domain type.
 */
package pl.jaldevan.retailer.converter.utils

import pl.jaldevan.nexo.retailerapi.RTRPaymentAcquirerData

/**
 * merchantId and acquirerPoiId are non-null, so the RTR values copied into them must be present;
 * the other three fields may be null.
 */
data class RetailerPaymentAcquirerData(
    val merchantId: String,
    val acquirerPoiId: String,
    val acquirerTransactionId: RetailerTransactionId? = null,
    val approvalCode: String? = null,
    val acquirerId: String? = null
) {
    companion object {
        fun fromRTRPaymentAcquirerData(from: RTRPaymentAcquirerData): RetailerPaymentAcquirerData {
            return RetailerPaymentAcquirerData(
                merchantId = from.merchantId,
                acquirerPoiId = from.acquirerPoiId,
                acquirerTransactionId = from.acquirerTransactionId?.let {
                    // Keeps only transactionID and timeStamp; a null acquirerTransactionId stays
                    // null.
                    RetailerTransactionId(transactionId = it.transactionID, timestamp = it.timeStamp)
                },
                approvalCode = from.approvalCode,
                acquirerId = from.acquirerId
            )
        }
    }
}
