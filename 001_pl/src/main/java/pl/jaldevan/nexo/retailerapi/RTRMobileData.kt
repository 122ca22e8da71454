/*
 * Holds mobile-device details of a message, mapped to a MobileData XML element and to JSON. The
 * country code, geolocation, protected data and sensitive data are child elements. The network
 * code and masked MSISDN are attributes of MobileData itself. Geolocation and sensitive data nest
 * further RTRGeolocation and RTRSensitiveMobileData objects.
 */
package pl.jaldevan.nexo.retailerapi

import com.google.gson.annotations.SerializedName

import org.simpleframework.xml.Attribute
import org.simpleframework.xml.Element
import org.simpleframework.xml.Root

/**
 * Every property is optional and defaults to null, so an empty MobileData element deserializes.
 * Gson uses the SerializedName keys whether the XML side is an element or an attribute.
 */
@Root(name = "MobileData")
data class RTRMobileData(
        @SerializedName("MobileCountryCode") @field:Element(name ="MobileCountryCode", required = false) @param:Element(name ="MobileCountryCode", required = false) val mobileCountryCode: String? = null,
        @SerializedName("Geolocation") @field:Element(name ="Geolocation", required = false) @param:Element(name ="Geolocation", required = false) val geolocation: RTRGeolocation? = null,
        @SerializedName("ProtectedMobileData") @field:Element(name ="ProtectedMobileData", required = false) @param:Element(name ="ProtectedMobileData", required = false) val protectedMobileData: String? = null,
        @SerializedName("SensitiveMobileData") @field:Element(name ="SensitiveMobileData", required = false) @param:Element(name ="SensitiveMobileData", required = false) val sensitiveMobileData: RTRSensitiveMobileData? = null,
        @SerializedName("MobileNetworkCode") @field:Attribute(name ="MobileNetworkCode", required = false) @param:Attribute(name ="MobileNetworkCode", required = false) val mobileNetworkCode: String? = null,
        @SerializedName("MaskedMSISDN") @field:Attribute(name ="MaskedMSISDN", required = false) @param:Attribute(name ="MaskedMSISDN", required = false) val maskedMSISDN: String? = null
)
