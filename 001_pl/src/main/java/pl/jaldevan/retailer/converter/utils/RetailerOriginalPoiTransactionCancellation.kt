/*
 * Copies an RTROriginalPOITransaction into a domain record, in that one direction, keeping the
 * sale ID as it is and rebuilding the transaction ID.
 */
package pl.jaldevan.retailer.converter.utils

import pl.jaldevan.nexo.retailerapi.RTROriginalPOITransaction

/**
 * The earlier transaction a reversal cancels.
 */
data class RetailerOriginalPoiTransactionCancellation(
    val saleID: String? = null,
    val originalPoiTransactionId: RetailerTransactionId? = null
) {
    companion object {
        fun fromRTROriginalPoiTransactionCancellation(from: RTROriginalPOITransaction): RetailerOriginalPoiTransactionCancellation {
            return RetailerOriginalPoiTransactionCancellation(
                saleID = from.saleID,
                originalPoiTransactionId = from.poiTransactionId?.let {
                    // Only transactionID and timeStamp are carried into RetailerTransactionId; a
                    // null poiTransactionId leaves originalPoiTransactionId null.
                    RetailerTransactionId(transactionId = it.transactionID, timestamp = it.timeStamp)
                }
            )
        }
    }
}
