/*
 * Maps a stored value response in which every member is optional and defaults to null. It can hold
 * the response, the sale data, the POI data, the MarketpayPaymentExtensions and the results, so
 * partial responses still parse. Results are read from StoredValueResult elements that repeat
 * directly under the root, with no wrapper element. In JSON they form an array under the same key.
 */
package pl.jaldevan.nexo.retailerapi

import com.google.gson.annotations.SerializedName

import org.simpleframework.xml.Element
import org.simpleframework.xml.ElementList
import org.simpleframework.xml.Root

/**
 * When no StoredValueResult element is present, storedValueResult is null, not an empty list, so
 * callers have to check for null.
 */
@Root(name = "StoredValueResponse")
data class RTRStoredValueResponse(
  @field:Element(name = "Response", required = false)
  @param:Element(name = "Response", required = false)
  @SerializedName("Response")
  val response: RTRResponse? = null,
  @field:Element(name = "SaleData", required = false)
  @param:Element(name = "SaleData", required = false)
  @SerializedName("SaleData")
  val saleData: RTRSaleData? = null,
  @field:Element(name = "POIData", required = false)
  @param:Element(name = "POIData", required = false)
  @SerializedName("POIData")
  val poiData: RTRPOIData? = null,
  @field:Element(name = "MarketpayPaymentExtensions", required = false)
  @param:Element(name = "MarketpayPaymentExtensions", required = false)
  @SerializedName("MarketpayPaymentExtensions")
  val marketpayPaymentExtensions: MarketpayPaymentExtensions? = null,
  @field:ElementList(inline = true, entry = "StoredValueResult", required = false)
  @param:ElementList(inline = true, entry = "StoredValueResult", required = false)
  @SerializedName("StoredValueResult")
  val storedValueResult: kotlin.collections.List<RTRStoredValueResult>? = null
)
