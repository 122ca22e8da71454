/*
 * Holds retailer amounts response values and converts them to and from RTRAmountsResp, field by
 * field.
 */
package pl.jaldevan.protocol.converter.utls

import java.math.BigDecimal

import pl.jaldevan.nexo.retailerapi.RTRAmountsResp

data class RetailerAmountsResp(
    val authorizedAmount: String,
    val tipAmount: String?,
    val cashbackAmount: BigDecimal?,
    val totalFeesAmount: BigDecimal?,
    val totalRebatesAmount: BigDecimal?,
    val currency: String? = null,
) {

    /**
     * Passes arguments positionally in an order unlike this class's own, so they must follow
     * RTRAmountsResp's constructor order. authorizedAmount and tipAmount are strings, while the
     * other amounts are BigDecimal.
     */
    fun toRTRAmountResp(): RTRAmountsResp {
        return RTRAmountsResp(
            authorizedAmount,
            currency,
            totalRebatesAmount,
            totalFeesAmount,
            cashbackAmount,
            tipAmount,
        )
    }

    companion object {
        /**
         * Copies in this class's declaration order, so from.cashBackAmount lands in
         * cashbackAmount.
         */
        fun fromRTRAmountResp(from: RTRAmountsResp): RetailerAmountsResp {
            return RetailerAmountsResp(
                from.authorizedAmount,
                from.tipAmount,
                from.cashBackAmount,
                from.totalFeesAmount,
                from.totalRebatesAmount,
                from.currency
            )
        }
    }

}
