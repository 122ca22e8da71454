/*
 * Holds an acquisition response for the error case as a data class, adding an optional
 * additionalResponse text to the fields of RetailerAcquisitionResponse.
 */
package pl.jaldevan.retailer.message.response

import pl.jaldevan.nexo.retailerapi.MarketpayPaymentExtensions
import pl.jaldevan.nexo.retailerapi.RTRLoyaltyAccount
import pl.jaldevan.nexo.retailerapi.RTRPOIData
import pl.jaldevan.nexo.retailerapi.RTRPaymentInstrumentData
import pl.jaldevan.nexo.retailerapi.RTRSaleData

/**
 * Only saleData, poiData and marketpayPaymentExtensions go to the parent constructor;
 * paymentBrand, loyaltyAccount and paymentInstrumentData are overridden here and default to null,
 * so callers may leave them out.
 */
data class ErrorRetailerAcquisitionResponse(
    override val saleData: RTRSaleData,
    override val poiData: RTRPOIData,
    override val paymentBrand: List<String>? = null,
    override val loyaltyAccount: List<RTRLoyaltyAccount>? = null,
    override val paymentInstrumentData: RTRPaymentInstrumentData? = null,
    val additionalResponse: String? = null,
    override val marketpayPaymentExtensions: MarketpayPaymentExtensions?,
) : RetailerAcquisitionResponse(
    saleData = saleData,
    poiData = poiData,
    marketpayPaymentExtensions = marketpayPaymentExtensions,
)
