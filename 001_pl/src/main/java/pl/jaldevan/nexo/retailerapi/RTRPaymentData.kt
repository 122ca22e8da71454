/*
 * Maps a PaymentData XML element to an immutable Kotlin value that both Simple XML and Gson can
 * read and write under the same names. Each constructor parameter carries the same annotation as a
 * field and as a param, so Simple XML can write the property and also rebuild the instance through
 * the constructor. Lists are inline, so repeated Instalment, CustomerOrder and
 * PaymentInstrumentData children sit directly under PaymentData with no wrapper element.
 */
package pl.jaldevan.nexo.retailerapi

import com.google.gson.annotations.SerializedName
import org.simpleframework.xml.Attribute
import org.simpleframework.xml.Element
import org.simpleframework.xml.ElementList
import org.simpleframework.xml.Root

/**
 * Every property is optional and defaults to null, so an empty PaymentData element reads back with
 * all properties null. PaymentType and SplitPaymentFlag are attributes, and the rest are child
 * elements.
 */
@Root(name = "PaymentData")
data class RTRPaymentData(
    @field:Element(name = "CardAcquisitionReference", required = false) @param:Element(name = "CardAcquisitionReference", required = false) @SerializedName("CardAcquisitionReference") val cardAcquisitionReference: RTRCardAcquisitionReference? = null,
    @field:Element(name = "RequestedValidityDate", required = false) @param:Element(name = "RequestedValidityDate", required = false) @SerializedName("RequestedValidityDate") val requestedValidityDate: String? = null,
    @field:ElementList(entry = "Instalment", inline = true, required = false) @param:ElementList(entry = "Instalment", inline = true, required = false) @SerializedName("Instalment") val instalment: List<RTRInstalment>? = null,
    @field:ElementList(entry = "CustomerOrder", inline = true, required = false) @param:ElementList(entry = "CustomerOrder", inline = true, required = false) @SerializedName("CustomerOrder") val customerOrder: List<RTRCustomerOrder>? = null,
    @field:ElementList(entry = "PaymentInstrumentData", inline = true, required = false) @param:ElementList(entry = "PaymentInstrumentData", inline = true, required = false) @SerializedName("PaymentInstrumentData") val paymentInstrumentData: List<RTRPaymentInstrumentData>? = null,
    @field:Attribute(name = "PaymentType", required = false) @param:Attribute(name = "PaymentType", required = false) @SerializedName("PaymentType") val paymentType: RTRPaymentType? = null,
    @field:Attribute(name = "SplitPaymentFlag", required = false) @param:Attribute(name = "SplitPaymentFlag", required = false) @SerializedName("SplitPaymentFlag") val splitPaymentFlag: Boolean? = null
)
