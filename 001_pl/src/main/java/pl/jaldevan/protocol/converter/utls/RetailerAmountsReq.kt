/*
 * Holds a retailer amounts request: a required currency and seven optional amounts, which the
 * companion factory copies from an RTRAmountsReq.
 */
package pl.jaldevan.protocol.converter.utls

import java.math.BigDecimal

import pl.jaldevan.nexo.retailerapi.RTRAmountsReq

data class RetailerAmountsReq(
    val currency: String,
    val requestedAmount: BigDecimal? = null,
    val cashBackAmount: BigDecimal? = null,
    val tipAmount: BigDecimal? = null,
    val paidAmount: BigDecimal? = null,
    val minimumAmountToDeliver: BigDecimal? = null,
    val maximumCashBackAmount: BigDecimal? = null,
    val minimumSplitAmount: BigDecimal? = null,
) {
    companion object {
        /**
         * Passes all eight values positionally in declaration order, so any reordering of this
         * class's parameters must be matched here.
         */
        fun fromRTRAmountsReq(from: RTRAmountsReq) = RetailerAmountsReq(
            from.currency,
            from.requestedAmount,
            from.cashBackAmount,
            from.tipAmount,
            from.paidAmount,
            from.minimumAmountToDeliver,
            from.maximumCashBackAmount,
            from.minimumSplitAmount
        )
    }
}
