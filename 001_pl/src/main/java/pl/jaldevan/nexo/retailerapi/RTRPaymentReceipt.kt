package pl.jaldevan.nexo.retailerapi

import com.google.gson.annotations.SerializedName
import org.simpleframework.xml.Attribute
import org.simpleframework.xml.Element
import org.simpleframework.xml.Root

/**
 * OutputContent and DocumentQualifier are required and non-null, so XML missing either fails to
 * parse. A flag left null is simply optional.
 */
@Root(name = "PaymentReceipt")
data class RTRPaymentReceipt(
    @Element(name = "OutputContent", required = true) @SerializedName("OutputContent") val outputContent: RTROutputContent,
    @Attribute(name = "DocumentQualifier", required = true) @SerializedName("DocumentQualifier") val documentQualifier: RTRDocumentQualifier,
    @Attribute(name = "IntegratedPrintFlag", required = false) @SerializedName("IntegratedPrintFlag") val integratedPrintFlag: Boolean? = null,
    @Attribute(name = "RequiredSignatureFlag", required = false) @SerializedName("RequiredSignatureFlag") val requiredSignatureFlag: Boolean? = null
)
