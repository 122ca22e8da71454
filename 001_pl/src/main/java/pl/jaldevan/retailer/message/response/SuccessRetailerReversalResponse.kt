/*
 * Holds the data of a reversal that succeeded, as a subtype of RetailerReversalResponse in which
 * every value is optional.
 */
package pl.jaldevan.retailer.message.response

import java.math.BigDecimal

import pl.jaldevan.nexo.retailerapi.MarketpayPaymentExtensions
import pl.jaldevan.nexo.retailerapi.RTRCustomerOrder
import pl.jaldevan.nexo.retailerapi.RTROriginalPOITransaction
import pl.jaldevan.nexo.retailerapi.RTRPOIData
import pl.jaldevan.nexo.retailerapi.RTRSaleData
import pl.jaldevan.protocol.converter.utls.RetailerPaymentReceipt

/**
 * Every property defaults to null, so callers can build it from named arguments alone. Only
 * saleData, poiData and reversedAmount are passed up to the parent constructor. The other
 * overridden values live in this data class, and additionalResponse belongs to it alone.
 */
data class SuccessRetailerReversalResponse(
    override val saleData: RTRSaleData? = null,
    override val poiData: RTRPOIData? = null,
    override val reversedAmount: BigDecimal? = null,
    val additionalResponse: String? = null,
    override val retailerPaymentReceipt: List<RetailerPaymentReceipt>? = null,
    override val originalPoiTransaction: RTROriginalPOITransaction? = null,
    override val customerOrder: RTRCustomerOrder? = null,
    override val marketpayPaymentExtensions: MarketpayPaymentExtensions? = null
) : RetailerReversalResponse(saleData, poiData, reversedAmount)
