/*
 * Wraps an optional loyalty account identifier in a request; a request without the
 * LoyaltyAccountID element parses with the property left null.
 */
package pl.jaldevan.nexo.retailerapi

import com.google.gson.annotations.SerializedName
import org.simpleframework.xml.Element
import org.simpleframework.xml.Root

@Root(name = "LoyaltyAccountReq")
data class RTRLoyaltyAccountRequest(
    @field:Element(name = "LoyaltyAccountID", required = false)
    @param:Element(name = "LoyaltyAccountID", required = false)
    @SerializedName("LoyaltyAccountID")
    val loyaltyAccountID: RTRLoyaltyAccountID? = null
)
