package pl.jaldevan.nexo.retailerapi

import com.google.gson.annotations.SerializedName
import org.simpleframework.xml.Attribute
import org.simpleframework.xml.Element
import org.simpleframework.xml.ElementList
import org.simpleframework.xml.Root

/**
 * All fields are optional and default to null, so an empty PaymentData element parses. PaymentType
 * and SplitPaymentFlag are attributes. The inline lists are read from repeated sibling elements
 * with no wrapper element.
 */
@Root(name = "PaymentData")
data class RTRPaymentData(
    @Element(name = "CardAcquisitionReference", required = false) @SerializedName("CardAcquisitionReference") val cardAcquisitionReference: RTRCardAcquisitionReference? = null,
    @ElementList(entry = "RequestedValidityDate", inline = true, required = false) @SerializedName("RequestedValidityDate") val requestedValidityDate: String? = null,
    @ElementList(entry = "Instalment", inline = true, required = false) @SerializedName("Instalment") val instalment: List<RTRInstalment>? = null,
    @ElementList(entry = "CustomerOrder", inline = true, required = false) @SerializedName("CustomerOrder") val customerOrder: List<RTRCustomerOrder>? = null,
    @ElementList(entry = "PaymentInstrumentData", inline = true, required = false) @SerializedName("PaymentInstrumentData") val paymentInstrumentData: List<RTRPaymentInstrumentData>? = null,
    @Attribute(name = "PaymentType", required = false) @SerializedName("PaymentType") val paymentType: RTRPaymentType? = null,
    @Attribute(name = "SplitPaymentFlag", required = false) @SerializedName("SplitPaymentFlag") val splitPaymentFlag: Boolean? = null
)
