package pl.jaldevan.nexo.retailerapi

import com.google.gson.annotations.SerializedName
import org.simpleframework.xml.Attribute
import org.simpleframework.xml.Element
import org.simpleframework.xml.Root

/**
 * Every part is optional; callers build it positionally in this order.
 */
@Root(name = "CardData")
data class RTRCardData(
    @field:SerializedName("PaymentBrand")
    @field:Attribute(name = "PaymentBrand", required = false)
    @param:Attribute(name = "PaymentBrand", required = false)
    val paymentBrand: String? = null,

    @field:SerializedName("MaskedPAN")
    @field:Attribute(name = "MaskedPAN", required = false)
    @param:Attribute(name = "MaskedPAN", required = false)
    val maskedPAN: String? = null,

    @field:SerializedName("EntryMode")
    @field:Attribute(name = "EntryMode", required = false)
    @param:Attribute(name = "EntryMode", required = false)
    val entryMode: RTREntryMode? = null,

    @field:SerializedName("PaymentAccountRef")
    @field:Attribute(name = "PaymentAccountRef", required = false)
    @param:Attribute(name = "PaymentAccountRef", required = false)
    val paymentAccountRef: String? = null,

    @field:SerializedName("SensitiveCardData")
    @field:Element(name = "SensitiveCardData", required = false)
    @param:Element(name = "SensitiveCardData", required = false)
    val sensitiveCardData: RTRSensitiveCardData? = null
)
