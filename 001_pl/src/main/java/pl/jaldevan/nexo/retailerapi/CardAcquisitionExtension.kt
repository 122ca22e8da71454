/*
 * Carries a required loyalty error flag and an optional description. Both map to XML child
 * elements through Simple XML and to Gson JSON fields with the same names.
 */
package pl.jaldevan.nexo.retailerapi

import com.google.gson.annotations.SerializedName

import org.simpleframework.xml.Element
import org.simpleframework.xml.Root

/**
 * The XML root is named Response, not after the class.
 */
@Root(name = "Response")
data class CardAcquisitionExtension(
    @field:Element(name = "LoyaltyErrorFlag", required = true)
    @param:Element(name = "LoyaltyErrorFlag", required = true)
    @SerializedName(value = "LoyaltyErrorFlag")
    val loyaltyErrorFlag: Boolean,

    @field:Element(name = "Description", required = false)
    @param:Element(name = "Description", required = false)
    @SerializedName(value = "Description")
    val description: String? = null
)
