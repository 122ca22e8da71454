/*
 * Builds a stored value request from required sale data and a list of stored value entries. The
 * list is inline, so in XML each entry is a repeated StoredValueData element directly under
 * StoredValueRequest, with no wrapper element. In JSON the list is an array under the
 * StoredValueData key.
 */
package pl.jaldevan.nexo.retailerapi

import com.google.gson.annotations.SerializedName

import org.simpleframework.xml.Element
import org.simpleframework.xml.ElementList
import org.simpleframework.xml.Root

/**
 * Both members are required, so a request without SaleData fails when Simple XML reads it.
 */
@Root(name = "StoredValueRequest")
data class RTRStoredValueRequest(
  @field:Element(name = "SaleData", required = true)
  @param:Element(name = "SaleData", required = true)
  @SerializedName("SaleData")
  val saleData: RTRSaleData,
  @field:ElementList(inline = true, entry = "StoredValueData", required = true)
  @param:ElementList(inline = true, entry = "StoredValueData", required = true)
  @SerializedName("StoredValueData")
  val storedValueData: kotlin.collections.List<RTRStoredValueData>
)
