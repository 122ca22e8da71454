/*
 * Pairs a transaction id with its timestamp and converts both, in order, to RTRPOITransactionID.
 */
package pl.jaldevan.retailer.converter.utils

import pl.jaldevan.nexo.retailerapi.RTRPOITransactionID

data class RetailerTransactionId(val transactionId: String, val timestamp: String) {

    fun toRTRPOITransactionID(): RTRPOITransactionID = RTRPOITransactionID(transactionId, timestamp)
}
