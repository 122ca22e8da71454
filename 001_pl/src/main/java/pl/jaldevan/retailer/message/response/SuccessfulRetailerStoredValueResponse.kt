/*
 * Holds the result of a successful stored-value request and implements the
 * RetailerStoredValueResponse interface.
 */
package pl.jaldevan.retailer.message.response

import pl.jaldevan.nexo.retailerapi.MarketpayPaymentExtensions
import pl.jaldevan.nexo.retailerapi.RTRPOIData
import pl.jaldevan.nexo.retailerapi.RTRSaleData
import pl.jaldevan.nexo.retailerapi.RTRStoredValueResult

/**
 * Only additionalResponse has a default, so callers must pass the other four values, though any of
 * them may be null.
 */
data class SuccessfulRetailerStoredValueResponse(
    override val saleData: RTRSaleData?,
    override val poiData: RTRPOIData?,
    override val additionalResponse: String? = null,
    override val marketpayPaymentExtensions: MarketpayPaymentExtensions?,
    override val storedValueResults: List<RTRStoredValueResult>?
) : RetailerStoredValueResponse
