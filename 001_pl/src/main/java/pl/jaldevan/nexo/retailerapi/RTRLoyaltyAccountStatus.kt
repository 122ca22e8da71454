/*
 * Reports a loyalty account together with optional balance details. The nested LoyaltyAccount
 * element is required. CurrentBalance, Currency and LoyaltyUnit are optional attributes kept as
 * strings, so no number or currency parsing happens here, absent values stay null, and callers
 * must convert the balance themselves.
 */
package pl.jaldevan.nexo.retailerapi

import com.google.gson.annotations.SerializedName
import org.simpleframework.xml.Attribute
import org.simpleframework.xml.Element
import org.simpleframework.xml.Root

@Root(name = "PaymentAccountStatus")
data class RTRLoyaltyAccountStatus(
    @field:Element(name = "LoyaltyAccount", required = true)
    @param:Element(name = "LoyaltyAccount", required = true)
    @SerializedName("LoyaltyAccount")
    val loyaltyAccount: RTRLoyaltyAccount,
    @field:Attribute(name = "CurrentBalance", required = false)
    @param:Attribute(name = "CurrentBalance", required = false)
    @SerializedName("CurrentBalance")
    val currentBalance: String? = null,
    @field:Attribute(name = "Currency", required = false)
    @param:Attribute(name = "Currency", required = false)
    @SerializedName("Currency")
    val currency: String? = null,
    @field:Attribute(name = "LoyaltyUnit", required = false)
    @param:Attribute(name = "LoyaltyUnit", required = false)
    @SerializedName("LoyaltyUnit")
    val loyaltyUnit: String? = null
)
