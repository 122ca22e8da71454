package pl.jaldevan.nexo.retailerapi

import com.google.gson.annotations.SerializedName
import org.simpleframework.xml.Attribute
import org.simpleframework.xml.ElementList
import org.simpleframework.xml.Root

/**
 * Every part is optional. ForceEntryMode entries repeat directly under the element.
 */
@Root(name = "CardAcquisitionTransaction")
data class RTRCardAcquisitionTransaction(
    @field:SerializedName("CustomerLanguage")
    @field:Attribute(name = "CustomerLanguage", required = false)
    @param:Attribute(name = "CustomerLanguage", required = false)
    val customerLanguage: String? = null,

    @field:SerializedName("LoyaltyHandling")
    @field:Attribute(name = "LoyaltyHandling", required = false)
    @param:Attribute(name = "LoyaltyHandling", required = false)
    val loyaltyHandling: RTRLoyaltyHandling? = null,

    @field:SerializedName("ForceEntryMode")
    @field:ElementList(entry = "ForceEntryMode", inline = true, required = false)
    @param:ElementList(entry = "ForceEntryMode", inline = true, required = false)
    val forceEntryMode: List<RTRForceEntryMode>? = null,

    @field:SerializedName("PaymentType")
    @field:Attribute(name = "PaymentType", required = false)
    @param:Attribute(name = "PaymentType", required = false)
    val paymentType: RTRPaymentType? = null
)
