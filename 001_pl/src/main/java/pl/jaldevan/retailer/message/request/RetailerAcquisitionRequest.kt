/*
 * Card acquisition request holding sale data, the acquisition transaction, optional requested
 * amounts and optional Marketpay extensions, with companion functions converting to and from
 * RTRCardAcquisitionRequest. Sale data and the transaction are converted by their own wrapper
 * classes in both directions. Amounts go through RetailerAmountsReq on the way in but are rebuilt
 * inline on the way out. The extensions object is handed across without conversion.
 */
package pl.jaldevan.retailer.message.request

import pl.jaldevan.nexo.retailerapi.MarketpayPaymentExtensions
import pl.jaldevan.nexo.retailerapi.RTRAmountsReq
import pl.jaldevan.nexo.retailerapi.RTRCardAcquisitionRequest
import pl.jaldevan.nexo.retailerapi.RTRCardAcquisitionTransaction
import pl.jaldevan.nexo.retailerapi.RTRSaleData
import pl.jaldevan.protocol.converter.utls.RetailerAmountsReq
import pl.jaldevan.retailer.RetailerRequest
import pl.jaldevan.retailer.converter.utils.RetailerCardAcquisitionTransaction
import pl.jaldevan.retailer.converter.utils.RetailerSaleData

data class RetailerAcquisitionRequest(
    val saleData: RetailerSaleData,
    val cardAcquisitionTransaction: RetailerCardAcquisitionTransaction,
    val requestedAmount: RetailerAmountsReq? = null,
    val marketpayPaymentExtensions: MarketpayPaymentExtensions? = null
) : RetailerRequest {

    companion object {

        /**
         * A null requestedAmount stays null through ?.let, so the RetailerAmountsReq wrapper is
         * built only when amounts are present.
         */
        fun fromRTRAcquisitionRequest(from: RTRCardAcquisitionRequest) = with(from) {
            RetailerAcquisitionRequest(
                saleData = RetailerSaleData.fromRTRSaleData(from.saleData),
                cardAcquisitionTransaction = RetailerCardAcquisitionTransaction.fromRTRCardAcquisitionTransaction(from.cardAcquisitionTransaction),
                requestedAmount = from.requestedAmount?.let { RetailerAmountsReq.fromRTRAmountsReq(it) },
                marketpayPaymentExtensions = from.marketpayPaymentExtensions
            )
        }

        fun toRTRAcquisitionRequest(from: RetailerAcquisitionRequest) = RTRCardAcquisitionRequest(
            saleData = from.saleData.toRTRSaleData(),
            cardAcquisitionTransaction = from.cardAcquisitionTransaction.toRTRCardAcquisitionTransaction(),
            requestedAmount = from.requestedAmount?.let {
                // Copies eight amount fields by name; a field added to RetailerAmountsReq must
                // also be mapped here, or it is lost when converting back.
                RTRAmountsReq(
                    currency = it.currency,
                    requestedAmount = it.requestedAmount,
                    cashBackAmount = it.cashBackAmount,
                    tipAmount = it.tipAmount,
                    paidAmount = it.paidAmount,
                    minimumAmountToDeliver = it.minimumAmountToDeliver,
                    maximumCashBackAmount = it.maximumCashBackAmount,
                    minimumSplitAmount = it.minimumSplitAmount
                )
            },
            marketpayPaymentExtensions = from.marketpayPaymentExtensions
        )

    }
}
