/*
 * Holds sale data and converts it both ways against the nexo retailer API's RTRSaleData. Both
 * directions use RTRTokenRequestedTypeTransformer for the token type: its write output is stored
 * as a string, and its read parses that string back. The transaction ID is rebuilt field by field
 * each way, and the sponsored merchant is converted through its own class only when present.
 */
package pl.jaldevan.retailer.converter.utils

import pl.jaldevan.nexo.retailerapi.RTRSaleData
import pl.jaldevan.nexo.retailerapi.RTRSaleTransactionID
import pl.jaldevan.nexo.retailerapi.RTRTokenRequestedTypeTransformer

data class RetailerSaleData(
    val saleTransactionID: RetailerTransactionId,
    val saleReferenceID: String? = null,
    val tokenRequestedType: String? = null,
    val operatorLanguage: String? = null,
    val sponsoredMerchant: RetailerSponsoredMerchant? = null,
    val operatorId: String? = null
) {

    companion object {
        /**
         * The token type is written to a string, and an empty result is stored as null, so an
         * absent token type reads as null rather than blank.
         */
        fun fromRTRSaleData(from: RTRSaleData): RetailerSaleData {
            return RetailerSaleData(
                saleTransactionID = RetailerTransactionId(
                    transactionId = from.saleTransactionID.transactionID,
                    timestamp = from.saleTransactionID.timeStamp
                ),
                saleReferenceID = from.saleReferenceID,
                tokenRequestedType = RTRTokenRequestedTypeTransformer().write(from.tokenRequestedType)
                    .takeIf { it.isNotEmpty() },
                operatorLanguage = from.operatorLanguage,
                operatorId = from.operatorId,
                sponsoredMerchant = from.sponsoredMerchant?.let { RetailerSponsoredMerchant.fromRTRSponsoredMerchant(it) }
            )
        }
    }

    /**
     * Mirrors fromRTRSaleData field for field. The possibly null tokenRequestedType string is
     * handed straight to the transformer's read, and a null sponsoredMerchant stays null.
     */
    fun toRTRSaleData(): RTRSaleData {
        return RTRSaleData(
            saleTransactionID = RTRSaleTransactionID(
                transactionID = this.saleTransactionID.transactionId,
                timeStamp = this.saleTransactionID.timestamp
            ),
            saleReferenceID = this.saleReferenceID,
            tokenRequestedType = RTRTokenRequestedTypeTransformer().read(this.tokenRequestedType),
            operatorLanguage = this.operatorLanguage,
            sponsoredMerchant = this.sponsoredMerchant?.toRTRSponsoredMerchant(),
            operatorId = this.operatorId
        )
    }

}
