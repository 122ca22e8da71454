/*
 * Builds a payment response in which only the sale and POI data are required, and every other part
 * defaults to null; the shared fields are passed up to the RetailerPaymentResponse constructor.
 */
package pl.jaldevan.retailer.message.response

import pl.jaldevan.nexo.retailerapi.MarketpayPaymentExtensions
import pl.jaldevan.nexo.retailerapi.RTRCustomerOrder
import pl.jaldevan.nexo.retailerapi.RTRLoyaltyResult
import pl.jaldevan.nexo.retailerapi.RTRPOIData
import pl.jaldevan.nexo.retailerapi.RTRPaymentResult
import pl.jaldevan.nexo.retailerapi.RTRSaleData
import pl.jaldevan.protocol.converter.utls.RetailerPaymentReceipt

/**
 * Each overriding property is also handed to the superclass constructor, so both levels hold the
 * same values. additionalResponse is the only field kept solely here, and it is left out of that
 * call, though it still counts in the generated equals and copy.
 */
data class PartialRetailerPaymentResponse(
    override val saleData: RTRSaleData,
    override val poiData: RTRPOIData,
    override val paymentReceipt: List<RetailerPaymentReceipt>? = null,
    override val paymentResult: RTRPaymentResult? = null,
    override val loyaltyResult: List<RTRLoyaltyResult>? = null,
    override val customerOrder: List<RTRCustomerOrder>? = null,
    override val marketpayPaymentExtensions: MarketpayPaymentExtensions? = null,
    val additionalResponse: String? = null
) : RetailerPaymentResponse(
    saleData = saleData,
    poiData = poiData,
    paymentReceipt = paymentReceipt,
    paymentResult = paymentResult,
    loyaltyResult = loyaltyResult,
    customerOrder = customerOrder,
    marketpayPaymentExtensions = marketpayPaymentExtensions,
)
