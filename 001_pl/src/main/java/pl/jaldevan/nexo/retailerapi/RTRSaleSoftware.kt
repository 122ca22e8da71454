package pl.jaldevan.nexo.retailerapi

import com.google.gson.annotations.SerializedName
import org.simpleframework.xml.Attribute
import org.simpleframework.xml.ElementList

/**
 * The same names are used for Gson JSON and SimpleXML. XML parsing fails when provider,
 * application name or software version is missing. The remaining fields default to null when
 * absent.
 */
data class RTRSaleSoftware(
    @SerializedName("ProviderIdentification")
    @Attribute(name = "ProviderIdentification", required = true)
    val providerIdentification: String,

    @SerializedName("ApplicationName")
    @Attribute(name = "ApplicationName", required = true)
    val applicationName: String,

    @SerializedName("SoftwareVersion")
    @Attribute(name = "SoftwareVersion", required = true)
    val softwareVersion: String,

    @SerializedName("ManufacturerID")
    @Attribute(name = "ManufacturerID", required = false)
    val manufacturerID: String? = null,

    @SerializedName("CertificationCode")
    @Attribute(name = "CertificationCode", required = false)
    val certificationCode: String? = null,

    @SerializedName("ComponentDescription")
    @Attribute(name = "ComponentDescription", required = false)
    val componentDescription: String? = null,

    @SerializedName("ComponentType")
    @ElementList(entry = "ComponentType", inline = true, required = false)
    val componentType: RTRComponentType? = null
)
