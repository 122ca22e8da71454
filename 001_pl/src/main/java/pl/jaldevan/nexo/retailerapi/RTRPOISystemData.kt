/*
 * Models a POISystemData element that is read and written as XML through Simple XML and as JSON
 * through Gson, using the same names in both formats. Each property carries matching field and
 * constructor-parameter annotations so Simple XML can rebuild the immutable data class through its
 * constructor.
 */
package pl.jaldevan.nexo.retailerapi

import com.google.gson.annotations.SerializedName

import org.simpleframework.xml.Element
import org.simpleframework.xml.ElementList
import org.simpleframework.xml.Root

/**
 * DateTime and the POISoftware list are required, and inline = true writes each software item as a
 * direct POISoftware child with no wrapping element; terminal data and status may be absent and
 * then stay null.
 */
@Root(name = "POISystemData")
data class RTRPOISystemData(
    @field:SerializedName("DateTime")
    @field:Element(name = "DateTime", required = true)
    @param:Element(name = "DateTime", required = true)
    val dateTime: String,

    @field:SerializedName("POISoftware")
    @field:ElementList(entry = "POISoftware", inline = true, required = true)
    @param:ElementList(entry = "POISoftware", inline = true, required = true)
    val poiSoftware: List<RTRSaleSoftware>,

    @field:SerializedName("POITerminalData")
    @field:Element(name = "POITerminalData", required = false)
    @param:Element(name = "POITerminalData", required = false)
    val poiTerminalData: RTRPoiTerminalData? = null,

    @field:SerializedName("POIStatus")
    @field:Element(name = "POIStatus", required = false)
    @param:Element(name = "POIStatus", required = false)
    val poiStatus: RTRPoiStatus? = null
)
