/*
 * Describes a loyalty account identifier. EntryMode and IdentificationType are required attributes
 * and IdentificationSupport is optional. Field and parameter annotations let Simple XML build this
 * immutable class through its constructor.
 */
package pl.jaldevan.nexo.retailerapi

import com.google.gson.annotations.SerializedName
import org.simpleframework.xml.Attribute
import org.simpleframework.xml.Root
import org.simpleframework.xml.Text

/**
 * The element's text content maps to loyaltyId; in JSON the same value uses the LoyaltyID key,
 * since element text has no name of its own.
 */
@Root(name = "LoyaltyAccountID")
data class RTRLoyaltyAccountID(
    @field:Attribute(name = "EntryMode", required = true)
    @param:Attribute(name = "EntryMode", required = true)
    @SerializedName("EntryMode")
    val entryMode: RTREntryMode,
    @field:Attribute(name = "IdentificationType", required = true)
    @param:Attribute(name = "IdentificationType", required = true)
    @SerializedName("IdentificationType")
    val identificationType: RTRIdentificationType,
    @field:Text(required = true)
    @param:Text(required = true)
    @SerializedName("LoyaltyID")
    val loyaltyId: String,
    @field:Attribute(name = "IdentificationSupport", required = false)
    @param:Attribute(name = "IdentificationSupport", required = false)
    @SerializedName("IdentificationSupport")
    val identificationSupport: RTRIdentificationSupport? = null
)
