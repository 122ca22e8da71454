/*
 * Holds the conditions for a transaction as one immutable value, mapped to XML by Simple XML and
 * to JSON by Gson under the same names. List members become repeated child elements, and single
 * values become attributes on the TransactionConditions element. Every member defaults to null and
 * none is required, so callers set only the conditions they need and the rest are left out.
 */
package pl.jaldevan.nexo.retailerapi

import com.google.gson.annotations.SerializedName

import org.simpleframework.xml.Attribute
import org.simpleframework.xml.ElementList
import org.simpleframework.xml.Root

/**
 * The list annotations are inline, so two allowed brands become two AllowedPaymentBrand elements
 * directly under TransactionConditions, with no wrapping element. Each annotation appears on both
 * the field and the constructor parameter so Simple XML can build this immutable class through its
 * constructor. The two copies must keep the same name and required setting.
 */
@Root(name = "TransactionConditions")
data class RTRTransactionConditions(
    @field:ElementList(entry = "AllowedPaymentBrand", inline = true, required = false) @param:ElementList(entry = "AllowedPaymentBrand", inline = true, required = false)
    @SerializedName("AllowedPaymentBrand")
    val allowedPaymentBrand: List<String>? = null,

    @field:ElementList(entry = "AcquirerID", inline = true, required = false) @param:ElementList(entry = "AcquirerID", inline = true, required = false)
    @SerializedName("AcquirerID")
    val acquirerID: List<String>? = null,

    @field:ElementList(entry = "AllowedLoyaltyBrand", inline = true, required = false) @param:ElementList(entry = "AllowedLoyaltyBrand", inline = true, required = false)
    @SerializedName("AllowedLoyaltyBrand")
    val allowedLoyaltyBrand: List<String>? = null,

    @field:ElementList(entry = "ForceEntryMode", inline = true, required = false) @param:ElementList(entry = "ForceEntryMode", inline = true, required = false)
    @SerializedName("ForceEntryMode")
    val forceEntryMode: List<RTRForceEntryMode>? = null,

    @field:Attribute(name = "DebitPreferredFlag", required = false) @param:Attribute(name = "DebitPreferredFlag", required = false)
    @SerializedName("DebitPreferredFlag")
    val debitPreferredFlag: Boolean? = null,

    @field:Attribute(name = "LoyaltyHandling", required = false) @param:Attribute(name = "LoyaltyHandling", required = false)
    @SerializedName("LoyaltyHandling")
    val loyaltyHandling: RTRLoyaltyHandling? = null,

    @field:Attribute(name = "CustomerLanguage", required = false) @param:Attribute(name = "CustomerLanguage", required = false)
    @SerializedName("CustomerLanguage")
    val customerLanguage: String? = null,

    @field:Attribute(name = "ForceOnlineFlag", required = false) @param:Attribute(name = "ForceOnlineFlag", required = false)
    @SerializedName("ForceOnlineFlag")
    val forceOnlineFlag: Boolean? = null,

    @field:Attribute(name = "MerchantCategoryCode", required = false) @param:Attribute(name = "MerchantCategoryCode", required = false)
    @SerializedName("MerchantCategoryCode")
    val merchantCategoryCode: String? = null
)
