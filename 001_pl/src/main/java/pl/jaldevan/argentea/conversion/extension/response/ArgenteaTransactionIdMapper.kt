/*
 * Wraps an Argentea uid and timestamp into either sale-side or POI-side data, and both are built
 * on the same RTRSaleTransactionID type.
 */
package pl.jaldevan.argentea.conversion.extension.response

import pl.jaldevan.nexo.retailerapi.RTRPOIData
import pl.jaldevan.nexo.retailerapi.RTRSaleData
import pl.jaldevan.nexo.retailerapi.RTRSaleTransactionID

class ArgenteaTransactionIdMapper {

    /**
     * Both methods take the same arguments, so callers pass one uid and timestamp pair to each.
     */
    fun argenteaIdToSaleId(uid: String, timestamp: String): RTRSaleData {
        return RTRSaleData(RTRSaleTransactionID(uid, timestamp))
    }

    fun argenteaIdToPOIId(uid: String, timestamp: String): RTRPOIData {
        return RTRPOIData(RTRSaleTransactionID(uid, timestamp))
    }
}
