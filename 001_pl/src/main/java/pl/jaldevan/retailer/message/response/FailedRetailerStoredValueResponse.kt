/*
 * Carries sale, POI, stored value and extension data as a RetailerStoredValueResponse, with every
 * field allowed to be null.
 */
package pl.jaldevan.retailer.message.response

import pl.jaldevan.nexo.retailerapi.MarketpayPaymentExtensions
import pl.jaldevan.nexo.retailerapi.RTRPOIData
import pl.jaldevan.nexo.retailerapi.RTRSaleData
import pl.jaldevan.nexo.retailerapi.RTRStoredValueResult

/**
 * additionalExceptionInfo is not part of the interface, so it can be read only through this
 * concrete type; it and additionalResponse default to null, while the other fields must be passed
 * explicitly, even as null.
 */
data class FailedRetailerStoredValueResponse(
        override val saleData: RTRSaleData?,
        override val poiData: RTRPOIData?,
        override val additionalResponse: String? = null,
        val additionalExceptionInfo: String? = null,

        override val marketpayPaymentExtensions: MarketpayPaymentExtensions?,


        override val storedValueResults: List<RTRStoredValueResult>?
) : RetailerStoredValueResponse
