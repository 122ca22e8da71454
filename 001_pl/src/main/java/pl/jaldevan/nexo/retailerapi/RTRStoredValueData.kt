/*
 * Describes one stored value operation in XML and JSON under the same names. The transaction type
 * and item amount are XML attributes, and the account ID is a child element; all three are
 * required. The currency is an optional attribute that defaults to null. The item amount stays as
 * text and is never parsed as a number here.
 */
package pl.jaldevan.nexo.retailerapi

import com.google.gson.annotations.SerializedName

import org.simpleframework.xml.Attribute
import org.simpleframework.xml.Element
import org.simpleframework.xml.Root

/**
 * With required set to true, Simple XML fails to read an element that lacks the transaction type,
 * the amount or the account ID. The field and the constructor parameter carry the same annotations
 * so that the immutable class can be built through its constructor.
 */
@Root(name = "StoredValueData")
data class RTRStoredValueData(
  @field:Attribute(name = "StoredValueTransactionType", required = true)
  @param:Attribute(name = "StoredValueTransactionType", required = true)
  @SerializedName("StoredValueTransactionType")
  val storedValueTransactionType: RTRStoredValueTransactionType,
  @field:Attribute(name = "ItemAmount", required = true)
  @param:Attribute(name = "ItemAmount", required = true)
  @SerializedName("ItemAmount")
  val itemAmount: String,
  @field:Element(name = "StoredValueAccountID", required = true)
  @param:Element(name = "StoredValueAccountID", required = true)
  @SerializedName("StoredValueAccountID")
  val storedValueAccountID: RTRStoredValueAccountID,
  @field:Attribute(name = "Currency", required = false)
  @param:Attribute(name = "Currency", required = false)
  @SerializedName("Currency")
  val currency: kotlin.String? = null
)
