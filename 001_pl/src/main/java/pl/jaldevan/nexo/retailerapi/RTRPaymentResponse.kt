/*
 * Describes a payment response as one immutable value that Simple XML maps to a PaymentResponse
 * element and Gson maps to JSON, with each XML element and JSON key sharing one name. Response,
 * SaleData and POIData are required and non-null. Receipts, the payment result, loyalty results,
 * customer orders and MarketpayPaymentExtensions are optional and default to null. SaleData and
 * MarketpayPaymentExtensions use the same types as the request, so both messages give those parts
 * the same shape.
 */
package pl.jaldevan.nexo.retailerapi

import com.google.gson.annotations.SerializedName
import org.simpleframework.xml.Element
import org.simpleframework.xml.ElementList
import org.simpleframework.xml.Root

/**
 * As in the request, each Simple XML annotation is repeated on the constructor parameter for
 * reading and on the field for writing, and the two copies must match. The three inline lists put
 * repeated PaymentReceipt, LoyaltyResult and CustomerOrder elements directly under
 * PaymentResponse, and a null list writes none of them.
 */
@Root(name = "PaymentResponse")
data class RTRPaymentResponse(

    @param:Element(name = "Response", required = true)
    @field:Element(name = "Response", required = true)
    @SerializedName("Response")
    val response: RTRResponse,

    @param:Element(name = "SaleData", required = true)
    @field:Element(name = "SaleData", required = true)
    @SerializedName("SaleData")
    val saleData: RTRSaleData,

    @param:Element(name = "POIData", required = true)
    @field:Element(name = "POIData", required = true)
    @SerializedName("POIData")
    val poiData: RTRPOIData,

    @param:ElementList(entry="PaymentReceipt", inline=true, required = false)
    @field:ElementList(entry="PaymentReceipt", inline=true, required = false)
    @SerializedName("PaymentReceipt")
    val paymentReceipt: List<RTRPaymentReceipt>? = null,

    @param:Element(name = "PaymentResult", required = false)
    @field:Element(name = "PaymentResult", required = false)
    @SerializedName("PaymentResult")
    val paymentResult: RTRPaymentResult? = null,

    @param:ElementList(entry="LoyaltyResult", inline=true, required = false)
    @field:ElementList(entry="LoyaltyResult", inline=true, required = false)
    @SerializedName("LoyaltyResult")
    val loyaltyResult: List<RTRLoyaltyResult>? = null,

    @param:ElementList(entry="CustomerOrder", inline=true, required = false)
    @field:ElementList(entry="CustomerOrder", inline=true, required = false)
    @SerializedName("CustomerOrder")
    val customerOrder: List<RTRCustomerOrder>? = null,

    @param:Element(name = "MarketpayPaymentExtensions", required = false)
    @field:Element(name = "MarketpayPaymentExtensions", required = false)
    @SerializedName("MarketpayPaymentExtensions")
    val marketpayPaymentExtensions: MarketpayPaymentExtensions? = null
)
