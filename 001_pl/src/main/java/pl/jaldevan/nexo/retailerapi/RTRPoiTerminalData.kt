package pl.jaldevan.nexo.retailerapi

import com.google.gson.annotations.SerializedName
import org.simpleframework.xml.Attribute
import org.simpleframework.xml.Element
import org.simpleframework.xml.Root

/**
 * Serialized as a POITerminalData element. TerminalEnvironment and POISerialNumber are required
 * XML attributes, POICapabilities is a required child element, and POIProfile may be absent.
 */
@Root(name = "POITerminalData")
data class RTRPoiTerminalData(
    @Element(name = "POICapabilities", required = true)
    @SerializedName("POICapabilities")
    val poiCapabilities: String,
    @Attribute(name = "TerminalEnvironment", required = true)
    @SerializedName("TerminalEnvironment")
    val terminalEnvironment: RTRTerminalEnvironment,
    @Attribute(name = "POISerialNumber", required = true)
    @SerializedName("POISerialNumber")
    val poiSerialNumber: String,
    @Element(name = "POIProfile", required = false)
    @SerializedName("POIProfile")
    val poiProfile: RTRSaleProfile? = null,
)
