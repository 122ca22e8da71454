/*
 * Describes one reversal response as an immutable value that Gson and Simple XML can both map. The
 * field annotations drive Gson and Simple's field access, while the matching param annotations let
 * Simple build the object through its constructor. Only Response is required, and every other part
 * defaults to null when absent. ReversedAmount is an XML attribute rather than an element.
 * PaymentReceipt entries are inline, so each receipt is a repeated sibling element with no
 * wrapper.
 */
package pl.jaldevan.nexo.retailerapi

import com.google.gson.annotations.SerializedName
import java.math.BigDecimal
import org.simpleframework.xml.Attribute
import org.simpleframework.xml.Element
import org.simpleframework.xml.ElementList
import org.simpleframework.xml.Root

/**
 * Simple maps this class to a ReversalResponse root element, and each param annotation must carry
 * the same name as its field annotation so reading can match the constructor.
 */
@Root(name = "ReversalResponse")
data class RTRReversalResponse(
  @field:SerializedName("Response")
  @field:Element(name = "Response", required = true)
  @param:Element(name = "Response", required = true)
  val response: RTRResponse,
  @field:SerializedName("SaleData")
  @field:Element(name = "SaleData", required = false)
  @param:Element(name = "SaleData", required = false)
  val saleData: RTRSaleData? = null,
  @field:SerializedName("POIData")
  @field:Element(name = "POIData", required = false)
  @param:Element(name = "POIData", required = false)
  val poiData: RTRPOIData? = null,
  @field:SerializedName("ReversedAmount")
  @field:Attribute(name = "ReversedAmount", required = false)
  @param:Attribute(name = "ReversedAmount", required = false)
  val reversedAmount: BigDecimal? = null,
  @field:SerializedName("PaymentReceipt")
  @field:ElementList(entry = "PaymentReceipt", inline = true, required = false)
  @param:ElementList(entry = "PaymentReceipt", inline = true, required = false)
  val paymentReceipt: List<RTRPaymentReceipt>? = null,
  @field:SerializedName("OriginalPOITransaction")
  @field:Element(name = "OriginalPOITransaction", required = false)
  @param:Element(name = "OriginalPOITransaction", required = false)
  val originalPoiTransaction: RTROriginalPOITransaction? = null,
  @field:SerializedName("CustomerOrder")
  @field:Element(name = "CustomerOrder", required = false)
  @param:Element(name = "CustomerOrder", required = false)
  val customerOrder: RTRCustomerOrder? = null,
  @field:SerializedName("MarketpayPaymentExtensions")
  @field:Element(name = "MarketpayPaymentExtensions", required = false)
  @param:Element(name = "MarketpayPaymentExtensions", required = false)
  val marketpayPaymentExtensions: MarketpayPaymentExtensions? = null,
) {
}
