/*
 * Describes a payment request as one immutable value that Simple XML reads and writes as a
 * PaymentRequest element and Gson maps to JSON, with each XML element and JSON key sharing one
 * name. SaleData and PaymentTransaction must be present; the other parts may be absent and default
 * to null.
 */
package pl.jaldevan.nexo.retailerapi

import com.google.gson.annotations.SerializedName
import org.simpleframework.xml.Element
import org.simpleframework.xml.ElementList
import org.simpleframework.xml.Root

/**
 * Each property carries the same Simple XML annotation on its constructor parameter and on its
 * field, because reading builds the object through the constructor while writing reads the fields,
 * so the two copies must stay identical. Because the LoyaltyData list is inline, each entry is
 * written directly under PaymentRequest with no wrapping element.
 */
@Root(name = "PaymentRequest")
data class RTRPaymentRequest(

    @param:Element(name = "SaleData", required = true)
    @field:Element(name = "SaleData", required = true)
    @SerializedName("SaleData")
    val saleData: RTRSaleData,

    @param:Element(name = "PaymentTransaction", required = true)
    @field:Element(name = "PaymentTransaction", required = true)
    @SerializedName("PaymentTransaction")
    val paymentTransaction: RTRPaymentTransaction,

    @param:Element(name = "PaymentData", required = false)
    @field:Element(name = "PaymentData", required = false)
    @SerializedName("PaymentData")
    val paymentData: RTRPaymentData? = null,

    @param:ElementList(entry="LoyaltyData", inline=true, required = false)
    @field:ElementList(entry="LoyaltyData", inline=true, required = false)
    @SerializedName("LoyaltyData")
    val loyaltyData: List<RTRLoyaltyData>? = null,

    @param:Element(name = "MarketpayPaymentExtensions", required = false)
    @field:Element(name = "MarketpayPaymentExtensions", required = false)
    @SerializedName("MarketpayPaymentExtensions")
    val marketpayPaymentExtensions: MarketpayPaymentExtensions? = null
)
