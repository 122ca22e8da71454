/*
 * Balance inquiry reply, mapped to JSON and XML the same way as the request. Only the Response
 * element is mandatory; account statuses and extensions may be absent.
 */
package pl.jaldevan.nexo.retailerapi

import com.google.gson.annotations.SerializedName

import org.simpleframework.xml.Element
import org.simpleframework.xml.Root

/**
 * Simple XML rejects a document that lacks Response because it is marked required; Gson parsing
 * does not use that flag.
 */
@Root(name = "BalanceInquiryResponse")
data class RTRBalanceInquiryResponse(

    @SerializedName("Response")
    @field:Element(name = "Response", required = true)
    @param:Element(name = "Response", required = true)
    val response: RTRResponse,

    @SerializedName("PaymentAccountStatus")
    @field:Element(name = "PaymentAccountStatus", required = false)
    @param:Element(name = "PaymentAccountStatus", required = false)
    val paymentAccountStatus: RTRPaymentAccountStatus? = null,

    @SerializedName("LoyaltyAccountStatus")
    @field:Element(name = "LoyaltyAccountStatus", required = false)
    @param:Element(name = "LoyaltyAccountStatus", required = false)
    val loyaltyAccountStatus: RTRLoyaltyAccountStatus? = null,

    @SerializedName("MarketpayPaymentExtensions")
    @field:Element(name = "MarketpayPaymentExtensions", required = false)
    @param:Element(name = "MarketpayPaymentExtensions", required = false)
    val marketpayPaymentExtensions: MarketpayPaymentExtensions? = null
)
