/*
 * Copies a host status from the diagnosis API into a local data class. A null input gives null;
 * otherwise both fields pass over unchanged.
 */
package pl.jaldevan.retailer.converter.utils

import pl.jaldevan.nexo.retailerapi.diagnosis.RTRHostStatus

data class RetailerHostStatus(

    val acquirerID: List<kotlin.String>,

    val isReachableFlag: kotlin.Boolean? = null

) {
    companion object {
        fun fromRTRHostStatus(from: RTRHostStatus?): RetailerHostStatus? {
            return from?.let { RetailerHostStatus(acquirerID = it.acquirerID, isReachableFlag = it.isReachableFlag) }
        }
    }
}
