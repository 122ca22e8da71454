package pl.jaldevan.nexo.retailerapi

import com.google.gson.annotations.SerializedName
import java.math.BigDecimal
import org.simpleframework.xml.Attribute
import org.simpleframework.xml.Element
import org.simpleframework.xml.Root

/**
 * OriginalPOITransaction and ReversalReason are required; every other part is optional. Callers
 * build it positionally, so the parameter order is part of its contract.
 */
@Root(name = "ReversalRequest")
data class RTRReversalRequest(
    @field:SerializedName("OriginalPOITransaction")
    @field:Element(name = "OriginalPOITransaction", required = true)
    @param:Element(name = "OriginalPOITransaction", required = true)
    val originalPoiTransaction: RTROriginalPOITransaction,

    @field:SerializedName("ReversalReason")
    @field:Attribute(name = "ReversalReason", required = true)
    @param:Attribute(name = "ReversalReason", required = true)
    val reversalReason: RTRReversalReason,

    @field:SerializedName("MarketpayPaymentExtensions")
    @field:Element(name = "MarketpayPaymentExtensions", required = false)
    @param:Element(name = "MarketpayPaymentExtensions", required = false)
    val marketpayPaymentExtensions: MarketpayPaymentExtensions? = null,

    @field:SerializedName("SaleData")
    @field:Element(name = "SaleData", required = false)
    @param:Element(name = "SaleData", required = false)
    val saleData: RTRSaleData? = null,

    @field:SerializedName("ReversedAmount")
    @field:Attribute(name = "ReversedAmount", required = false)
    @param:Attribute(name = "ReversedAmount", required = false)
    val reversedAmount: BigDecimal? = null,

    @field:SerializedName("CustomerOrder")
    @field:Element(name = "CustomerOrder", required = false)
    @param:Element(name = "CustomerOrder", required = false)
    val customerOrder: RTRCustomerOrder? = null,

    @field:SerializedName("CustomerOrderID")
    @field:Attribute(name = "CustomerOrderID", required = false)
    @param:Attribute(name = "CustomerOrderID", required = false)
    val customerOrderId: String? = null,

    @field:SerializedName("StartDate")
    @field:Attribute(name = "StartDate", required = false)
    @param:Attribute(name = "StartDate", required = false)
    val startDate: String? = null,

    @field:SerializedName("ForecastedAmount")
    @field:Attribute(name = "ForecastedAmount", required = false)
    @param:Attribute(name = "ForecastedAmount", required = false)
    val forecastedAmount: BigDecimal? = null,

    @field:SerializedName("OpenOrderState")
    @field:Attribute(name = "OpenOrderState", required = false)
    @param:Attribute(name = "OpenOrderState", required = false)
    val openOrderState: Boolean? = null,

    @field:SerializedName("Currency")
    @field:Attribute(name = "Currency", required = false)
    @param:Attribute(name = "Currency", required = false)
    val currency: String? = null,

    @field:SerializedName("AdditionalInformation")
    @field:Attribute(name = "AdditionalInformation", required = false)
    @param:Attribute(name = "AdditionalInformation", required = false)
    val additionalInformation: String? = null
)
