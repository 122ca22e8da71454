/*
 * Balance inquiry request body, mapped to JSON through the Gson names and to XML through Simple
 * XML. The paired field and param annotations let Simple XML both read the fields and build the
 * immutable class through its constructor.
 */
package pl.jaldevan.nexo.retailerapi

import com.google.gson.annotations.SerializedName

import org.simpleframework.xml.Element
import org.simpleframework.xml.Root

/**
 * Every child is optional and defaults to null, so an empty request element is accepted.
 */
@Root(name = "BalanceInquiryRequest")
data class RTRBalanceInquiryRequest(

    @SerializedName("PaymentAccountReq")
    @field:Element(name = "PaymentAccountReq", required = false)
    @param:Element(name = "PaymentAccountReq", required = false)
    val paymentAccountRequest: String? = null,

    @SerializedName("LoyaltyAccountReq")
    @field:Element(name = "LoyaltyAccountReq", required = false)
    @param:Element(name = "LoyaltyAccountReq", required = false)
    val loyaltyAccountRequest: RTRLoyaltyAccountRequest? = null,

    @SerializedName("MarketpayPaymentExtensions")
    @field:Element(name = "MarketpayPaymentExtensions", required = false)
    @param:Element(name = "MarketpayPaymentExtensions", required = false)
    val marketpayPaymentExtensions: MarketpayPaymentExtensions? = null
)
