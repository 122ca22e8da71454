/*
 * Models a reversal response as a success or an error variant and converts it to and from
 * RTRReversalResponse. fromRTRReversalResponse picks the variant from the result code and copies
 * the shared fields, turning the error condition into a string and the payment receipts into
 * RetailerPaymentReceipt lists. toRTRReversalResponse goes the other way, building the result
 * block with the toRTRResponse extension in RetailerReversalResponseKt and converting the receipts
 * back.
 */
package pl.jaldevan.retailer.message.response

import java.math.BigDecimal
import pl.jaldevan.nexo.retailerapi.MarketpayPaymentExtensions
import pl.jaldevan.nexo.retailerapi.RTRCustomerOrder
import pl.jaldevan.nexo.retailerapi.RTRErrorConditionTypeTransformer
import pl.jaldevan.nexo.retailerapi.RTROriginalPOITransaction
import pl.jaldevan.nexo.retailerapi.RTRPOIData
import pl.jaldevan.nexo.retailerapi.RTRResultType
import pl.jaldevan.nexo.retailerapi.RTRReversalResponse
import pl.jaldevan.nexo.retailerapi.RTRSaleData
import pl.jaldevan.protocol.converter.utls.RetailerPaymentReceipt
import pl.jaldevan.retailer.RetailerResponse

/**
 * Every field is nullable and defaults to null; the variants override them as open properties, so
 * reads through this base type see the variant's values.
 */
sealed class RetailerReversalResponse(
    open val saleData: RTRSaleData? = null,
    open val poiData: RTRPOIData? = null,
    open val reversedAmount: BigDecimal? = null,
    open val retailerPaymentReceipt: List<RetailerPaymentReceipt>? = null,
    open val originalPoiTransaction: RTROriginalPOITransaction? = null,
    open val customerOrder: RTRCustomerOrder? = null,
    open val marketpayPaymentExtensions: MarketpayPaymentExtensions? = null,
) : RetailerResponse {
    companion object {

        /**
         * In the error variant, RTRErrorConditionTypeTransformer writes the error condition to a
         * string, and an empty string is stored as null, so an absent condition never shows up as
         * an empty additionalExceptionInfo.
         */
        fun fromRTRReversalResponse(from: RTRReversalResponse): RetailerReversalResponse {
            // Only SUCCESS yields the success variant; any other result value, not just FAILURE,
            // maps to the error variant.
            return when (from.response.result) {
                RTRResultType.SUCCESS -> SuccessRetailerReversalResponse(
                    saleData = from.saleData,
                    poiData = from.poiData,
                    reversedAmount = from.reversedAmount,
                    additionalResponse = from.response.additionalResponse,
                    retailerPaymentReceipt = RetailerPaymentReceipt.fromRTRPaymentReceiptList(from.paymentReceipt),
                    originalPoiTransaction = from.originalPoiTransaction,
                    customerOrder = from.customerOrder,
                    marketpayPaymentExtensions = from.marketpayPaymentExtensions,
                )
                else -> ErrorRetailerReversalResponse(
                    saleData = from.saleData,
                    poiData = from.poiData,
                    reversedAmount = from.reversedAmount,
                    additionalExceptionInfo = RTRErrorConditionTypeTransformer().write(from.response.errorCondition).let { it.ifEmpty { null } },
                    additionalResponse = from.response.additionalResponse,
                    retailerPaymentReceipt = RetailerPaymentReceipt.fromRTRPaymentReceiptList(from.paymentReceipt),
                    originalPoiTransaction = from.originalPoiTransaction,
                    customerOrder = from.customerOrder,
                    marketpayPaymentExtensions = from.marketpayPaymentExtensions,
                )
            }
        }

        /**
         * The result and error condition come from the variant type rather than from a stored
         * code, so a success variant always produces SUCCESS with no error condition.
         */
        fun toRTRReversalResponse(from: RetailerReversalResponse): RTRReversalResponse {
            return RTRReversalResponse(
                response = from.toRTRResponse(),
                saleData = from.saleData,
                poiData = from.poiData,
                reversedAmount = from.reversedAmount,
                marketpayPaymentExtensions = from.marketpayPaymentExtensions,
                paymentReceipt = RetailerPaymentReceipt.toRTRPaymentReceiptList(from.retailerPaymentReceipt),
            )
        }
    }
}
