/*
 * Models a card acquisition request as one data class that maps to XML through Simple XML and to
 * JSON through Gson, using the same element names for both. SaleData and
 * CardAcquisitionTransaction must be present when reading XML, while AmountsReq and
 * MarketpayPaymentExtensions may be left out and then stay null.
 */
package pl.jaldevan.nexo.retailerapi

import com.google.gson.annotations.SerializedName
import org.simpleframework.xml.Element
import org.simpleframework.xml.Root

/**
 * Each property repeats its Element annotation on the constructor parameter so that Simple XML can
 * build this immutable class through its constructor, and the two annotations must keep the same
 * name.
 */
@Root(name = "CardAcquisitionRequest")
data class RTRCardAcquisitionRequest(
    @field:[Element(name = "SaleData", required = true)]
    @param:[Element(name = "SaleData", required = true)]
    @SerializedName("SaleData")
    val saleData: RTRSaleData,

    @field:[Element(name = "CardAcquisitionTransaction", required = true)]
    @param:[Element(name = "CardAcquisitionTransaction", required = true)]
    @SerializedName("CardAcquisitionTransaction")
    val cardAcquisitionTransaction: RTRCardAcquisitionTransaction,

    @field:[Element(name = "AmountsReq", required = false)]
    @param:[Element(name = "AmountsReq", required = false)]
    @SerializedName("AmountsReq")
    val requestedAmount: RTRAmountsReq? = null,

    @field:[Element(name = "MarketpayPaymentExtensions", required = false)]
    @param:[Element(name = "MarketpayPaymentExtensions", required = false)]
    @SerializedName("MarketpayPaymentExtensions")
    val marketpayPaymentExtensions: MarketpayPaymentExtensions? = null
)
