/*
 * Geolocation with optional lists of geographic and UTM coordinates, mapped for both XML and JSON.
 */
package pl.jaldevan.nexo.retailerapi

import com.google.gson.annotations.SerializedName

import org.simpleframework.xml.ElementList
import org.simpleframework.xml.Root

@Root(name = "Geolocation")
data class RTRGeolocation(
    @field:ElementList(entry = "GeographicCoordinates", inline = true, required = false)
    @field:SerializedName("GeographicCoordinates")
    val geographicCoordinates: List<RTRGeographicCoordinates>? = null,

    @field:ElementList(entry = "UTMCoordinates", inline = true, required = false)
    @field:SerializedName("UTMCoordinates")
    val utMCoordinates: List<RTRUTMCoordinates>? = null
)
