package pl.jaldevan.nexo.retailerapi

import com.google.gson.annotations.SerializedName

import org.simpleframework.xml.Attribute
import org.simpleframework.xml.Root
import org.simpleframework.xml.Text

/**
 * StoredValueId becomes the element's text content, while the other fields are attributes.
 * OwnerName and StoredValueProvider have no SerializedName, so JSON uses the property names
 * ownerName and storedValueProvider.
 */
@Root(name = "StoredValueAccountID")
    data class RTRStoredValueAccountID(
    @SerializedName("StoredValueAccountType")
    @field:Attribute(name = "StoredValueAccountType", required = true) @param:Attribute(name = "StoredValueAccountType", required = true)
        val storedValueAccountType: RTRStoredValueAccountType,

/**
 * Defines how the account ID was identified (swiped, scanned,..)
 */
@SerializedName("EntryMode")
@field:Attribute(name = "EntryMode", required = true) @param:Attribute(name = "EntryMode", required = true)
    val entryMode: RTREntryMode,

/**
 * Identifier type of storedValueID
 */
@SerializedName("IdentificationType")
@field:Attribute(name = "IdentificationType", required = true) @param:Attribute(name = "IdentificationType", required = true)
    val identificationType: RTRIdentificationType,

/**
 * Identification of the prepaid account number.
 * This account number might be a Bank Account number, or a prepaid (stored
 * value) account number.
 */
@SerializedName("StoredValueId")
@field:Text(required = true) @param:Text(required = true)
    val storedValueId: String,

/**
 * Optional, free-text account holder name as available on the plastic card.
 */
@field:Attribute(name = "OwnerName", required = false) @param:Attribute(name = "OwnerName", required = false)
    val ownerName: String? = null,

/**
 * Optional identification of the store-value system.
 */
@field:Attribute(name = "StoredValueProvider", required = false) @param:Attribute(name = "StoredValueProvider", required = false)
    val storedValueProvider: String? = null
)
