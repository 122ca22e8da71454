/*
 * Groups a sale's profile settings for JSON and XML mapping, with matching field and parameter
 * annotations.
 */
package pl.jaldevan.nexo.retailerapi

import com.google.gson.annotations.SerializedName
import org.simpleframework.xml.Attribute
import org.simpleframework.xml.Element

/**
 * Both values are optional and default to null; ServiceProfiles maps to a child element and
 * GenericProfile maps to an attribute.
 */
data class RTRSaleProfile(
    @field:SerializedName("ServiceProfiles")
    @field:Element(name = "ServiceProfiles", required = false)
    @param:Element(name = "ServiceProfiles", required = false)
    val serviceProfiles: String? = null,
    @field:SerializedName("GenericProfile")
    @field:Attribute(name = "GenericProfile", required = false)
    @param:Attribute(name = "GenericProfile", required = false)
    val genericProfile: RTRGenericProfile? = null,
)
