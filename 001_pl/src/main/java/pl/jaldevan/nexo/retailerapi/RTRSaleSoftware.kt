/*
 * Holds identifying details of the sale software as one immutable record that Gson writes as JSON
 * and Simple XML reads and writes as XML, with each property carrying its wire name for both
 * formats. Only the first three strings must be given; the rest default to null.
 */
package pl.jaldevan.nexo.retailerapi

import com.google.gson.annotations.SerializedName
import org.simpleframework.xml.Attribute
import org.simpleframework.xml.Element

/**
 * Field annotations drive writing, and the matching param ones let Simple XML build this class
 * through its constructor, since the vals have no setters. Reading XML that lacks
 * ProviderIdentification, ApplicationName or SoftwareVersion fails, and ComponentType is a child
 * element rather than an attribute.
 */
data class RTRSaleSoftware(
    @SerializedName("ProviderIdentification")
    @field:Attribute(name = "ProviderIdentification", required = true) @param:Attribute(name = "ProviderIdentification", required = true)
    val providerIdentification: String,

    @SerializedName("ApplicationName")
    @field:Attribute(name = "ApplicationName", required = true) @param:Attribute(name = "ApplicationName", required = true)
    val applicationName: String,

    @SerializedName("SoftwareVersion")
    @field:Attribute(name = "SoftwareVersion", required = true) @param:Attribute(name = "SoftwareVersion", required = true)
    val softwareVersion: String,

    @SerializedName("ManufacturerID")
    @field:Attribute(name = "ManufacturerID", required = false) @param:Attribute(name = "ManufacturerID", required = false)
    val manufacturerID: String? = null,

    @SerializedName("CertificationCode")
    @field:Attribute(name = "CertificationCode", required = false) @param:Attribute(name = "CertificationCode", required = false)
    val certificationCode: String? = null,

    @SerializedName("ComponentDescription")
    @field:Attribute(name = "ComponentDescription", required = false) @param:Attribute(name = "ComponentDescription", required = false)
    val componentDescription: String? = null,

    @SerializedName("ComponentType")
    @field:Element(name = "ComponentType", required = false) @param:Element(name = "ComponentType", required = false)
    val componentType: RTRComponentType? = null
)
