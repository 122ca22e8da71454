/*
 * Builds the retailer-side payment result from an RTR payment result, in one direction only. The
 * nested instrument, amount and acquirer data go through their own converters only when present,
 * while the two flags and the payment type are copied unchanged.
 */
package pl.jaldevan.retailer.converter.utils

import pl.jaldevan.nexo.retailerapi.RTRPaymentResult
import pl.jaldevan.nexo.retailerapi.RTRPaymentType
import pl.jaldevan.protocol.converter.utls.RetailerAmountsResp

data class RetailerPaymentResult(
        val paymentInstrumentData: RetailerPaymentInstrumentData? = null,
        val amountsResp: RetailerAmountsResp? = null,
        val paymentAcquirerData: RetailerPaymentAcquirerData? = null,
        val merchantOverrideFlag: Boolean? = null,
        val onlineFlag: Boolean? = null,
        val paymentType: RTRPaymentType?
) {
    companion object {
        fun fromRTRPaymentResult(from: RTRPaymentResult): RetailerPaymentResult {

            val paymentInstrumentData = from.paymentInstrumentData?.let { RetailerPaymentInstrumentData.fromRTRPaymentInstrumentData(it) }
            val amountsResp = from.amountsResp?.let { RetailerAmountsResp.fromRTRAmountResp(it) }
            val paymentAcquirerData = from.paymentAcquirerData?.let { RetailerPaymentAcquirerData.fromRTRPaymentAcquirerData(it) }
            val merchantOverrideFlag = from.merchantOverrideFlag
            val onlineFlag = from.onlineFlag
            val paymentType = from.paymentType

            // The arguments are positional and follow the constructor order. The two Boolean?
            // flags would still compile if swapped, so keep this call in step with the field
            // order.
            return RetailerPaymentResult(paymentInstrumentData, amountsResp, paymentAcquirerData, merchantOverrideFlag, onlineFlag, paymentType)
        }
    }
}
