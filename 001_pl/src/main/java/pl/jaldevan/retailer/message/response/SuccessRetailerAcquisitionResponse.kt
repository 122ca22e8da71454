/*
 * Carries a successful acquisition result: sale and POI data plus optional payment brands, loyalty
 * accounts, instrument data and extensions. Only sale data, POI data and extensions are passed up
 * to the parent constructor.
 */
package pl.jaldevan.retailer.message.response

import pl.jaldevan.nexo.retailerapi.MarketpayPaymentExtensions
import pl.jaldevan.nexo.retailerapi.RTRLoyaltyAccount
import pl.jaldevan.nexo.retailerapi.RTRPOIData
import pl.jaldevan.nexo.retailerapi.RTRPaymentInstrumentData
import pl.jaldevan.nexo.retailerapi.RTRSaleData

/**
 * The optional fields default to null except the extensions, which callers must pass.
 * additionalResponse is declared here alone, not overridden.
 */
data class SuccessRetailerAcquisitionResponse(
    override val saleData: RTRSaleData,
    override val poiData: RTRPOIData,
    override val paymentBrand: List<String>? = null,
    override val loyaltyAccount: List<RTRLoyaltyAccount>? = null,
    override val paymentInstrumentData: RTRPaymentInstrumentData? = null,
    val additionalResponse: String? = null,
    override val marketpayPaymentExtensions: MarketpayPaymentExtensions?
) : RetailerAcquisitionResponse(
    saleData = saleData,
    poiData = poiData,
    marketpayPaymentExtensions = marketpayPaymentExtensions
)
