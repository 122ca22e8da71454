/*
 * Maps a PaymentInstrumentData element for Simple XML and Gson, with annotations repeated on field
 * and param so the constructor can rebuild the value.
 */
package pl.jaldevan.nexo.retailerapi

import com.google.gson.annotations.SerializedName
import org.simpleframework.xml.Attribute
import org.simpleframework.xml.Element
import org.simpleframework.xml.ElementList
import org.simpleframework.xml.Root

/**
 * PaymentInstrumentType is the only required, non-null member, so Simple XML rejects an element
 * that lacks that attribute. Inline lists put each CheckData or MobileData entry directly under
 * this element.
 */
@Root(name = "PaymentInstrumentData")
data class RTRPaymentInstrumentData(
    @field:Attribute(name = "PaymentInstrumentType", required = true) @param:Attribute(name = "PaymentInstrumentType", required = true) @SerializedName("PaymentInstrumentType") val paymentInstrumentType: RTRPaymentInstrumentType,
    @field:Element(name = "CardData", required = false) @param:Element(name = "CardData", required = false) @SerializedName("CardData") val cardData: RTRCardData? = null,
    @field:ElementList(entry = "CheckData", inline = true, required = false) @param:ElementList(entry = "CheckData", inline = true, required = false) @SerializedName("CheckData") val checkData: List<RTRCheckData>? = null,
    @field:ElementList(entry = "MobileData", inline = true, required = false) @param:ElementList(entry = "MobileData", inline = true, required = false) @SerializedName("MobileData") val mobileData: List<RTRMobileData>? = null,
    @field:Element(name = "StoredValueAccountID", required = false) @param:Element(name = "StoredValueAccountID", required = false) @SerializedName("StoredValueAccountID") val storedValueAccountID: RTRStoredValueAccountID? = null
)
