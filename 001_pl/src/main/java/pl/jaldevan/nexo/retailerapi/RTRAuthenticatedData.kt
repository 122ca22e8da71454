/*
 * Models an AuthenticatedData structure for XML and JSON: a version and a MAC string as
 * attributes, plus the Recipient, MACAlgorithm and EncapsulatedContent nested elements, each bound
 * to its own RTR class.
 */
package pl.jaldevan.nexo.retailerapi

import com.google.gson.annotations.SerializedName

import org.simpleframework.xml.Attribute
import org.simpleframework.xml.Element
import org.simpleframework.xml.Root

/**
 * Every property is required and none has a default, so both construction and XML reading need all
 * five values. The MAC is kept as received text, and nothing here checks it.
 */
@Root(name = "AuthenticatedData")
data class RTRAuthenticatedData(
    @field:Attribute(name = "Version", required = true) @param:Attribute(name = "Version", required = true)
    @SerializedName("Version")
    val version: String,

    @field:Element(name = "Recipient", required = true) @param:Element(name = "Recipient", required = true)
    @SerializedName("Recipient")
    val recipient: RTRRecipient,

    @field:Element(name = "MACAlgorithm", required = true) @param:Element(name = "MACAlgorithm", required = true)
    @SerializedName("MACAlgorithm")
    val macAlgorithm: RTRMACAlgorithm,

    @field:Element(name = "EncapsulatedContent", required = true) @param:Element(name = "EncapsulatedContent", required = true)
    @SerializedName("EncapsulatedContent")
    val encapsulatedContent: RTREncapsulatedContent,

    @field:Attribute(name = "MAC", required = true) @param:Attribute(name = "MAC", required = true)
    @SerializedName("MAC")
    val mac: String
)
