/*
 * Holds a stored-value result that both Simple XML and Gson can map. Item amount, product code,
 * currency and transaction type are optional XML attributes, and the account status is an optional
 * nested element. Each property has both field and constructor-parameter annotations so that
 * Simple XML can write it from the field and build the immutable instance through the constructor
 * when reading.
 */
package pl.jaldevan.nexo.retailerapi

import com.google.gson.annotations.SerializedName

import org.simpleframework.xml.Attribute
import org.simpleframework.xml.Element
import org.simpleframework.xml.Root

/**
 * Every property defaults to null, so an element with none of these attributes or children still
 * deserializes.
 */
@Root(name = "StoredValueResult")
data class RTRStoredValueResult(
    @field:Attribute(name = "ItemAmount", required = false) @param:Attribute(name = "ItemAmount", required = false)
    @SerializedName("ItemAmount") val itemAmount: String? = null,
    @field:Attribute(name = "ProductCode", required = false) @param:Attribute(name = "ProductCode", required = false)
    @SerializedName("ProductCode") val productCode: String? = null,
    @field:Attribute(name = "Currency", required = false) @param:Attribute(name = "Currency", required = false)
    @SerializedName("Currency") val currency: String? = null,
    @field:Attribute(name = "StoredValueTransactionType", required = false)
    @param:Attribute(name = "StoredValueTransactionType", required = false)
    @SerializedName("StoredValueTransactionType")
    val storedValueTransactionType: RTRStoredValueTransactionType? = null,
    @field:Element(name = "StoredValueAccountStatus", required = false)
    @param:Element(name = "StoredValueAccountStatus", required = false)
    @SerializedName("StoredValueAccountStatus")
    val storedValueAccountStatus: RTRStoredValueAccountStatus? = null
)
