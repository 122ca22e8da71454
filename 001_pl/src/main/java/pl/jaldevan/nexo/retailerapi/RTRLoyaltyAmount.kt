/*
 * Describes a loyalty amount for Gson JSON and Simple XML, stored as the attributes of a single
 * LoyaltyAmount element.
 */
package pl.jaldevan.nexo.retailerapi

import com.google.gson.annotations.SerializedName

import org.simpleframework.xml.Attribute
import org.simpleframework.xml.Root

/**
 * Only AmountValue is required and has no default, so Simple XML rejects an element without it.
 * The amount is kept as text.
 */
@Root(name = "LoyaltyAmount")
data class RTRLoyaltyAmount(

    @field: SerializedName("AmountValue")
    @field:Attribute(name = "AmountValue", required = true)
    @param:Attribute(name = "AmountValue", required = true)
    val amountValue: String,

    @field: SerializedName("LoyaltyUnit")
    @field:Attribute(name = "LoyaltyUnit", required = false)
    @param:Attribute(name = "LoyaltyUnit", required = false)
    val loyaltyUnit: RTRLoyaltyUnit? = null,

    @field: SerializedName("Currency")
    @field:Attribute(name = "Currency", required = false)
    @param:Attribute(name = "Currency", required = false)
    val currency: String? = null

)
