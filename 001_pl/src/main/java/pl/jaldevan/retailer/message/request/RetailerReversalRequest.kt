/*
 * Converts a reversal request between the RTR message type and a retailer-side data class, in both
 * directions, through two companion functions. Going out of RTR, nested values pass through their
 * own converters and the reason enum is written to a string; coming back, that string is read into
 * the enum again. A round trip therefore depends on the transformer's write and read agreeing on
 * each reason.
 */
package pl.jaldevan.retailer.message.request

import java.math.BigDecimal

import pl.jaldevan.nexo.retailerapi.RTROriginalPOITransaction
import pl.jaldevan.nexo.retailerapi.RTRReversalReasonTransformer
import pl.jaldevan.nexo.retailerapi.RTRReversalRequest
import pl.jaldevan.retailer.RetailerRequest
import pl.jaldevan.retailer.converter.utils.RetailerMarketpayPaymentExtensions
import pl.jaldevan.retailer.converter.utils.RetailerOriginalPoiTransactionCancellation
import pl.jaldevan.retailer.converter.utils.RetailerSaleData

/**
 * Only the original transaction and the reversal reason are required; every other field defaults
 * to null, so a caller sets only what a given reversal carries.
 */
data class RetailerReversalRequest(
        val originalPoiTransaction: RetailerOriginalPoiTransactionCancellation,
        val reversalReason: String,
        val startDate: String? = null,
        val forecastedAmount: BigDecimal? = null,
        val saleData: RetailerSaleData? = null,
        val reversedAmount: BigDecimal? = null,
        val customerOrderId: String? = null,
        val openOrderState: Boolean? = null,
        val currency: String? = null,
        val additionalInformation: String? = null,
        val marketpayPaymentExtensions: RetailerMarketpayPaymentExtensions? = null
) : RetailerRequest {

    companion object {
        /**
         * Optional nested values go through their converters only when present, via let, so an
         * absent sale data or payment extension stays null, while the original transaction is
         * always converted. For example, an RTR request with a null currency and a customer order
         * in EUR yields currency EUR here.
         */
        fun fromRTRReversalRequest(from: RTRReversalRequest) = with(from) {
            RetailerReversalRequest(
                    originalPoiTransaction = RetailerOriginalPoiTransactionCancellation.fromRTROriginalPoiTransactionCancellation(originalPoiTransaction),
                    reversalReason = RTRReversalReasonTransformer().write(reversalReason),
                    startDate = startDate,
                    forecastedAmount = forecastedAmount,
                    saleData = saleData?.let { RetailerSaleData.fromRTRSaleData(it) },
                    reversedAmount = reversedAmount,
                    customerOrderId = customerOrderId,
                    openOrderState = openOrderState,
                    // Falls back to the customer order's currency
                    currency = currency ?: customerOrder?.currency,
                    additionalInformation = additionalInformation,
                    marketpayPaymentExtensions = marketpayPaymentExtensions?.let { RetailerMarketpayPaymentExtensions.fromMarketpayPaymentExtensions(it) }
            )
        }

        /**
         * Throws IllegalArgumentException if reversalReason is not readable by the transformer.
         * poiTransactionID stays null when originalPoiTransactionId is null. The arguments are
         * positional, so their order must match the RTRReversalRequest constructor. The sixth
         * argument is always null here.
         */
        fun toRTRReversalRequest(from: RetailerReversalRequest) = with(from) {
            // The explicit if/else checks on marketpayPaymentExtensions and saleData let the
            // compiler smart-cast these val properties to non-null before their converters are
            // called; reversedAmount, startDate and the other plain values are passed on
            // unchanged.
            RTRReversalRequest(
                    RTROriginalPOITransaction(
                            saleID = originalPoiTransaction.saleID,
                            poiTransactionId = originalPoiTransaction.originalPoiTransactionId?.toRTRPOITransactionID()
                    ),
                    RTRReversalReasonTransformer().read(reversalReason) ?: throw IllegalArgumentException("reversalReason must be a value from RTRReversalReason"),
                    if (marketpayPaymentExtensions != null) marketpayPaymentExtensions.toMarketpayPaymentExtensions() else null,
                    if (saleData != null) saleData.toRTRSaleData() else null,
                    reversedAmount,
                    null,
                    customerOrderId,
                    startDate,
                    forecastedAmount,
                    openOrderState,
                    currency,
                    additionalInformation
            )
        }
    }
}
