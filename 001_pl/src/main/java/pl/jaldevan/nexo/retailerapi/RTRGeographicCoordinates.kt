/*
 * One latitude–longitude pair kept as raw strings; Simple XML requires both Latitude and Longitude
 * child elements, and Gson uses the same names.
 */
package pl.jaldevan.nexo.retailerapi

import com.google.gson.annotations.SerializedName

import org.simpleframework.xml.Element
import org.simpleframework.xml.Root

@Root(name = "GeographicCoordinates")
data class RTRGeographicCoordinates(
    @field:Element(name = "Latitude", required = true)
    @field:SerializedName("Latitude")
    val latitude: String,

    @field:Element(name = "Longitude", required = true)
    @field:SerializedName("Longitude")
    val longitude: String
)
