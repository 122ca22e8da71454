package pl.jaldevan.protocol.converter.utls

import pl.jaldevan.nexo.retailerapi.RTROriginalPOITransactionPayment

/**
 * The original transaction a payment refers to. Only the sale ID is carried over.
 */
data class RetailerOriginalPoiTransactionPayment(
    val saleID: String? = null,
) {
    companion object {
        fun fromRTROriginalPoiTransactionPayment(from: RTROriginalPOITransactionPayment) =
            RetailerOriginalPoiTransactionPayment(from.saleID)
    }
}
