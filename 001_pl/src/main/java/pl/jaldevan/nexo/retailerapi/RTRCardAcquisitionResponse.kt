/*
 * Models the card acquisition response as a data class mapped to XML by Simple XML and to JSON by
 * Gson under matching names. Response, SaleData and POIData are required when reading XML.
 * PaymentBrand, LoyaltyAccount and CustomerOrder are lists of repeated elements, and
 * PaymentInstrumentData and MarketpayPaymentExtensions are single optional elements.
 */
package pl.jaldevan.nexo.retailerapi

import com.google.gson.annotations.SerializedName
import org.simpleframework.xml.Element
import org.simpleframework.xml.ElementList
import org.simpleframework.xml.Root

/**
 * Inline lists have no wrapper element, so two PaymentBrand elements placed directly under
 * CardAcquisitionResponse read as a list of two strings. A list that is left out keeps its null
 * default rather than becoming empty. The field and parameter annotations must stay identical for
 * the constructor to be matched.
 */
@Root(name = "CardAcquisitionResponse")
data class RTRCardAcquisitionResponse(
    @field:[Element(name = "Response", required = true)]
    @param:[Element(name = "Response", required = true)]
    @SerializedName("Response")
    val response: RTRResponse,

    @field:[Element(name = "SaleData", required = true)]
    @param:[Element(name = "SaleData", required = true)]
    @SerializedName("SaleData")
    val saleData: RTRSaleData,

    @field:[Element(name = "POIData", required = true)]
    @param:[Element(name = "POIData", required = true)]
    @SerializedName("POIData")
    val poiData: RTRPOIData,

    @field:[ElementList(entry = "PaymentBrand", inline = true, required = false)]
    @param:[ElementList(entry = "PaymentBrand", inline = true, required = false)]
    @SerializedName("PaymentBrand")
    val paymentBrand: List<String>? = null,

    @field:[Element(name = "PaymentInstrumentData", required = false)]
    @param:[Element(name = "PaymentInstrumentData", required = false)]
    @SerializedName("PaymentInstrumentData")
    val paymentInstrumentData: RTRPaymentInstrumentData? = null,

    @field:[ElementList(entry = "LoyaltyAccount", inline = true, required = false)]
    @param:[ElementList(entry = "LoyaltyAccount", inline = true, required = false)]
    @SerializedName("LoyaltyAccount")
    val loyaltyAccount: List<RTRLoyaltyAccount>? = null,

    @field:[ElementList(entry = "CustomerOrder", inline = true, required = false)]
    @param:[ElementList(entry = "CustomerOrder", inline = true, required = false)]
    @SerializedName("CustomerOrder")
    val customerOrder: List<RTRCustomerOrder>? = null,

    @field:[Element(name = "MarketpayPaymentExtensions", required = false)]
    @param:[Element(name = "MarketpayPaymentExtensions", required = false)]
    @SerializedName("MarketpayPaymentExtensions")
    val marketpayPaymentExtensions: MarketpayPaymentExtensions? = null
)
