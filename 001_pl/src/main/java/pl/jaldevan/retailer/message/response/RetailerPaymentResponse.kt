/*
 * Converts payment replies between RTRPaymentResponse and a sealed hierarchy with success, partial
 * and error subclasses. fromRTRRetailerPaymentResponse picks the subclass from the result code and
 * copies each payment field across, converting receipts through RetailerPaymentReceipt.
 * toRTRRetailerPaymentResponse does the reverse, rebuilding the result block through the
 * toRTRResponse extension and turning receipts back into their API form. The shared fields live in
 * the sealed base class, so both directions read them without knowing which subclass they hold.
 */
package pl.jaldevan.retailer.message.response

import pl.jaldevan.nexo.retailerapi.MarketpayPaymentExtensions
import pl.jaldevan.nexo.retailerapi.RTRCustomerOrder
import pl.jaldevan.nexo.retailerapi.RTRLoyaltyResult
import pl.jaldevan.nexo.retailerapi.RTRPOIData
import pl.jaldevan.nexo.retailerapi.RTRPaymentResponse
import pl.jaldevan.nexo.retailerapi.RTRPaymentResult
import pl.jaldevan.nexo.retailerapi.RTRResultType
import pl.jaldevan.nexo.retailerapi.RTRSaleData
import pl.jaldevan.protocol.converter.utls.RetailerPaymentReceipt
import pl.jaldevan.retailer.RetailerResponse

/**
 * saleData and poiData are required; the remaining fields default to null and pass through
 * unchanged, apart from the receipt list, which is held as RetailerPaymentReceipt rather than the
 * API type.
 */
sealed class RetailerPaymentResponse(
    open val saleData: RTRSaleData,
    open val poiData: RTRPOIData,
    open val paymentReceipt: List<RetailerPaymentReceipt>? = null,
    open val paymentResult: RTRPaymentResult? = null,
    open val loyaltyResult: List<RTRLoyaltyResult>? = null,
    open val customerOrder: List<RTRCustomerOrder>? = null,
    open val marketpayPaymentExtensions: MarketpayPaymentExtensions? = null)
    : RetailerResponse {
    companion object {


        fun fromRTRRetailerPaymentResponse(from: RTRPaymentResponse): RetailerPaymentResponse {
            // SUCCESS and PARTIAL each get their own subclass, and any other result value is
            // treated as an error, so a new result code lands in the error branch unless a case is
            // added.
            when (from.response.result) {
                RTRResultType.SUCCESS -> return SuccessRetailerPaymentResponse(
                    saleData = from.saleData,
                    poiData = from.poiData,
                    paymentReceipt = RetailerPaymentReceipt.fromRTRPaymentReceiptList(from.paymentReceipt),
                    paymentResult = from.paymentResult,
                    loyaltyResult = from.loyaltyResult,
                    customerOrder = from.customerOrder,
                    marketpayPaymentExtensions = from.marketpayPaymentExtensions,
                    additionalResponse = from.response.additionalResponse
                )
                // A PARTIAL result yields PartialRetailerPaymentResponse with the same sale, POI,
                // receipt, loyalty and order data a success would carry; only the subclass
                // differs.
                RTRResultType.PARTIAL -> return PartialRetailerPaymentResponse(
                    saleData = from.saleData,
                    poiData = from.poiData,
                    paymentReceipt = RetailerPaymentReceipt.fromRTRPaymentReceiptList(from.paymentReceipt),
                    paymentResult = from.paymentResult,
                    loyaltyResult = from.loyaltyResult,
                    customerOrder = from.customerOrder,
                    marketpayPaymentExtensions = from.marketpayPaymentExtensions,
                    additionalResponse = from.response.additionalResponse
                )
                else -> return ErrorRetailerPaymentResponse(
                    saleData = from.saleData,
                    poiData = from.poiData,
                    paymentReceipt = RetailerPaymentReceipt.fromRTRPaymentReceiptList(from.paymentReceipt),
                    paymentResult = from.paymentResult,
                    loyaltyResult = from.loyaltyResult,
                    customerOrder = from.customerOrder,
                    marketpayPaymentExtensions = from.marketpayPaymentExtensions,
                    additionalExceptionInfo = from.response.errorCondition,
                    additionalResponse = from.response.additionalResponse
                )
            }
        }

        /**
         * The annotation adds IllegalArgumentException to the JVM signature so Java callers see
         * it; receipts go through RetailerPaymentReceipt.toRTRPaymentReceiptList and the result
         * block through toRTRResponse.
         */
        @Throws(IllegalArgumentException::class)
        fun toRTRRetailerPaymentResponse(from: RetailerPaymentResponse): RTRPaymentResponse {
            return RTRPaymentResponse(
                response = from.toRTRResponse(),
                saleData = from.saleData,
                poiData = from.poiData,
                paymentReceipt = RetailerPaymentReceipt.toRTRPaymentReceiptList(from.paymentReceipt),
                paymentResult = from.paymentResult,
                loyaltyResult = from.loyaltyResult,
                customerOrder = from.customerOrder,
                marketpayPaymentExtensions = from.marketpayPaymentExtensions
            )
        }
    }
}
