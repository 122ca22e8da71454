/*
 * Pairs a required LoyaltyAccountID child element with an optional LoyaltyBrand attribute. The ID
 * is parsed through its own class's mapping, and a missing ID makes XML parsing fail.
 */
package pl.jaldevan.nexo.retailerapi

import com.google.gson.annotations.SerializedName
import org.simpleframework.xml.Attribute
import org.simpleframework.xml.Element
import org.simpleframework.xml.Root

@Root(name = "LoyaltyAccount")
data class RTRLoyaltyAccount(
    @field:Element(name = "LoyaltyAccountID", required = true)
    @param:Element(name = "LoyaltyAccountID", required = true)
    @SerializedName("LoyaltyAccountID")
    val loyaltyAccountId: RTRLoyaltyAccountID,
    @field:Attribute(name = "LoyaltyBrand", required = false)
    @param:Attribute(name = "LoyaltyBrand", required = false)
    @SerializedName("LoyaltyBrand")
    val loyaltyBrand: String? = null
)
