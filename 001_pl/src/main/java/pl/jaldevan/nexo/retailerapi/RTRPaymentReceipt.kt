/*
 * Maps a PaymentReceipt element for Simple XML and Gson, holding output content, a document
 * qualifier and two optional flags. Annotations are repeated on field and constructor parameter so
 * Simple XML can write the properties and rebuild the value through the constructor.
 */
package pl.jaldevan.nexo.retailerapi

import com.google.gson.annotations.SerializedName
import org.simpleframework.xml.Attribute
import org.simpleframework.xml.Element
import org.simpleframework.xml.Root

/**
 * OutputContent and DocumentQualifier are required and non-null, so Simple XML rejects input that
 * lacks either one. The print and signature flags are optional attributes that default to null.
 */
@Root(name = "PaymentReceipt")
data class RTRPaymentReceipt(
    @field:Element(name = "OutputContent", required = true) @param:Element(name = "OutputContent", required = true) @SerializedName("OutputContent") val outputContent: RTROutputContent,
    @field:Attribute(name = "DocumentQualifier", required = true) @param:Attribute(name = "DocumentQualifier", required = true) @SerializedName("DocumentQualifier") val documentQualifier: RTRDocumentQualifier,
    @field:Attribute(name = "IntegratedPrintFlag", required = false) @param:Attribute(name = "IntegratedPrintFlag", required = false) @SerializedName("IntegratedPrintFlag") val integratedPrintFlag: Boolean? = null,
    @field:Attribute(name = "RequiredSignatureFlag", required = false) @param:Attribute(name = "RequiredSignatureFlag", required = false) @SerializedName("RequiredSignatureFlag") val requiredSignatureFlag: Boolean? = null
)
