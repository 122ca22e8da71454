package pl.jaldevan.nexo.retailerapi

import com.google.gson.annotations.SerializedName

import org.simpleframework.xml.Attribute
import org.simpleframework.xml.ElementList
import org.simpleframework.xml.Root

/**
 * Every field is optional, so an empty TransactionConditions element is valid. The list fields are
 * inline, so each ForceEntryMode entry sits directly under TransactionConditions with no wrapper
 * element. The flags, loyalty handling, language and category code travel as attributes instead.
 */
@Root(name = "TransactionConditions")
data class RTRTransactionConditions(
    @ElementList(entry = "AllowedPaymentBrand", inline = true, required = false)
    @SerializedName("AllowedPaymentBrand")
    val allowedPaymentBrand: String? = null,

    @ElementList(entry = "AcquirerID", inline = true, required = false)
    @SerializedName("AcquirerID")
    val acquirerID: String? = null,

    @ElementList(entry = "AllowedLoyaltyBrand", inline = true, required = false)
    @SerializedName("AllowedLoyaltyBrand")
    val allowedLoyaltyBrand: String? = null,

    @ElementList(entry = "ForceEntryMode", inline = true, required = false)
    @SerializedName("ForceEntryMode")
    val forceEntryMode: List<RTRForceEntryMode>? = null,

    @Attribute(name = "DebitPreferredFlag", required = false)
    @SerializedName("DebitPreferredFlag")
    val debitPreferredFlag: Boolean? = null,

    @Attribute(name = "LoyaltyHandling", required = false)
    @SerializedName("LoyaltyHandling")
    val loyaltyHandling: RTRLoyaltyHandling? = null,

    @Attribute(name = "CustomerLanguage", required = false)
    @SerializedName("CustomerLanguage")
    val customerLanguage: String? = null,

    @Attribute(name = "ForceOnlineFlag", required = false)
    @SerializedName("ForceOnlineFlag")
    val forceOnlineFlag: Boolean? = null,

    @Attribute(name = "MerchantCategoryCode", required = false)
    @SerializedName("MerchantCategoryCode")
    val merchantCategoryCode: String? = null
)
