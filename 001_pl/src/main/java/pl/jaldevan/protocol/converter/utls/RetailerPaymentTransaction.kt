package pl.jaldevan.protocol.converter.utls

import pl.jaldevan.nexo.retailerapi.RTRPaymentTransaction
import pl.jaldevan.nexo.retailerapi.RTRTransactionConditions

/**
 * The requested amounts, plus the optional original transaction and conditions. The conditions
 * are kept in their RTR form.
 */
data class RetailerPaymentTransaction(
    val amountsReq: RetailerAmountsReq,
    val originalPoiTransaction: RetailerOriginalPoiTransactionPayment? = null,
    val transactionConditions: RTRTransactionConditions? = null,
) {
    companion object {
        /**
         * Nested parts are converted only when present.
         */
        fun fromRTRPaymentTransaction(from: RTRPaymentTransaction) = RetailerPaymentTransaction(
            RetailerAmountsReq.fromRTRAmountsReq(from.amountsReq),
            from.originalPOITransaction?.let { RetailerOriginalPoiTransactionPayment.fromRTROriginalPoiTransactionPayment(it) },
            from.transactionConditions
        )
    }
}
