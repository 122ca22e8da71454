/*
 * Carries a retailer-side payment request and converts it to and from the RTRPaymentRequest
 * message type through two companion functions. Reading an RTR request hands each part to the
 * from-function of the matching retailer helper type. Writing one rebuilds the amounts, the
 * transaction and the payment data field by field. The two directions are not symmetric: loyalty
 * data and parts of the transaction are narrowed on the way, so a round trip can lose data. The
 * Marketpay extensions object is passed across as it is in both directions.
 */
package pl.jaldevan.retailer.message.request

import pl.jaldevan.nexo.retailerapi.MarketpayPaymentExtensions
import pl.jaldevan.nexo.retailerapi.RTRAmountsReq
import pl.jaldevan.nexo.retailerapi.RTRLoyaltyData
import pl.jaldevan.nexo.retailerapi.RTROriginalPOITransactionPayment
import pl.jaldevan.nexo.retailerapi.RTRPaymentData
import pl.jaldevan.nexo.retailerapi.RTRPaymentRequest
import pl.jaldevan.nexo.retailerapi.RTRPaymentTransaction
import pl.jaldevan.nexo.retailerapi.RTRTransactionConditions
import pl.jaldevan.protocol.converter.utls.RetailerPaymentTransaction
import pl.jaldevan.retailer.RetailerRequest
import pl.jaldevan.retailer.converter.utils.RetailerLoyaltyAccountID
import pl.jaldevan.retailer.converter.utils.RetailerLoyaltyData
import pl.jaldevan.retailer.converter.utils.RetailerPaymentData
import pl.jaldevan.retailer.converter.utils.RetailerSaleData

/**
 * Only sale data and the payment transaction are required. The other three properties default to
 * null, and each null stays null in the RTR request built from it.
 */
data class RetailerPaymentRequest(
        val saleData: RetailerSaleData,
        val paymentTransaction: RetailerPaymentTransaction,
        val paymentData: RetailerPaymentData? = null,
        val loyaltyData: RetailerLoyaltyData? = null,
        val marketpayPaymentExtensions: MarketpayPaymentExtensions? = null
) : RetailerRequest {
    companion object {
        /**
         * Keeps only the first entry of the RTR loyalty list. For example, a list of three entries
         * yields the first one only, and a null or empty list yields null loyalty data.
         */
        fun fromRTRRetailerPaymentRequest(from: RTRPaymentRequest): RetailerPaymentRequest {
            return RetailerPaymentRequest(
                    RetailerSaleData.fromRTRSaleData(from.saleData),
                    RetailerPaymentTransaction.fromRTRPaymentTransaction(from.paymentTransaction),
                    RetailerPaymentData.fromRTRPaymentData(from.paymentData),
                    from.loyaltyData?.firstOrNull()?.let { RetailerLoyaltyData.fromRTRLoyaltyData(it) },
                    from.marketpayPaymentExtensions
            )
        }

        /**
         * Copies all eight amount fields one by one, but carries only saleID from the original POI
         * transaction and only loyaltyHandling from the transaction conditions. Loyalty data
         * becomes a one-element list holding a single account ID. It is null whenever the loyalty
         * data, its account ID or the converted ID is null.
         */
        fun toRTRRetailerPaymentRequest(from: RetailerPaymentRequest): RTRPaymentRequest {
            return RTRPaymentRequest(
                    from.saleData.toRTRSaleData(),
                    RTRPaymentTransaction(
                            RTRAmountsReq(
                                    currency = from.paymentTransaction.amountsReq.currency,
                                    requestedAmount = from.paymentTransaction.amountsReq.requestedAmount,
                                    cashBackAmount = from.paymentTransaction.amountsReq.cashBackAmount,
                                    tipAmount = from.paymentTransaction.amountsReq.tipAmount,
                                    paidAmount = from.paymentTransaction.amountsReq.paidAmount,
                                    minimumAmountToDeliver = from.paymentTransaction.amountsReq.minimumAmountToDeliver,
                                    maximumCashBackAmount = from.paymentTransaction.amountsReq.maximumCashBackAmount,
                                    minimumSplitAmount = from.paymentTransaction.amountsReq.minimumSplitAmount,
                            ),
                            from.paymentTransaction.originalPoiTransaction?.let { RTROriginalPOITransactionPayment(
                                    saleID = it.saleID,
                            ) },
                            from.paymentTransaction.transactionConditions?.let { RTRTransactionConditions(
                                    loyaltyHandling = it.loyaltyHandling,
                            ) }
                    ),
                    from.paymentData?.let { RTRPaymentData(
                            cardAcquisitionReference = it.cardAcquisitionReference,
                            paymentInstrumentData = it.paymentInstrumentData.map { paymentInstrumentData -> paymentInstrumentData.toRTRPaymentInstrumentData() },
                            paymentType = it.paymentType?.toRTRPaymentType(),
                    ) },
                    from.loyaltyData?.let { it.loyaltyAccountID?.let { loyaltyAccountID -> RetailerLoyaltyAccountID.toRTRLoyaltyAccountID(loyaltyAccountID) }?.let { loyaltyAccountID ->
                        listOf(
                                RTRLoyaltyData(
                                        loyaltyAccountID = listOf(loyaltyAccountID),
                                )
                        )
                    } },
                    from.marketpayPaymentExtensions
            )
        }
    }
}
