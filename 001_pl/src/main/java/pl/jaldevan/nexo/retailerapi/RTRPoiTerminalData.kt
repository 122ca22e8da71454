/*
 * Describes a payment terminal in one model that both Simple XML and Gson map. Capabilities and an
 * optional profile are child elements, while the environment and serial number are attributes of
 * POITerminalData.
 */
package pl.jaldevan.nexo.retailerapi

import com.google.gson.annotations.SerializedName
import org.simpleframework.xml.Attribute
import org.simpleframework.xml.Element
import org.simpleframework.xml.Root

@Root(name = "POITerminalData")
data class RTRPoiTerminalData(
    @field:Element(name = "POICapabilities", required = true) @param:Element(name = "POICapabilities", required = true)
    @SerializedName("POICapabilities")
    val poiCapabilities: String,
    @field:Attribute(name = "TerminalEnvironment", required = true) @param:Attribute(name = "TerminalEnvironment", required = true)
    @SerializedName("TerminalEnvironment")
    val terminalEnvironment: RTRTerminalEnvironment,
    @field:Attribute(name = "POISerialNumber", required = true) @param:Attribute(name = "POISerialNumber", required = true)
    @SerializedName("POISerialNumber")
    val poiSerialNumber: String,
    @field:Element(name = "POIProfile", required = false) @param:Element(name = "POIProfile", required = false)
    @SerializedName("POIProfile")
    val poiProfile: RTRSaleProfile? = null,
)
