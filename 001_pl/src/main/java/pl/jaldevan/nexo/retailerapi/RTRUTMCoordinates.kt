package pl.jaldevan.nexo.retailerapi

import com.google.gson.annotations.SerializedName
import org.simpleframework.xml.Element
import org.simpleframework.xml.Root

/**
 * All three elements are required; the values stay strings, as in RTRGeographicCoordinates.
 */
@Root(name = "UTMCoordinates")
data class RTRUTMCoordinates(
    @field:SerializedName("UTMZone")
    @field:Element(name = "UTMZone", required = true)
    @param:Element(name = "UTMZone", required = true)
    val utmZone: String,

    @field:SerializedName("UTMEastward")
    @field:Element(name = "UTMEastward", required = true)
    @param:Element(name = "UTMEastward", required = true)
    val utmEastward: String,

    @field:SerializedName("UTMNorthward")
    @field:Element(name = "UTMNorthward", required = true)
    @param:Element(name = "UTMNorthward", required = true)
    val utmNorthward: String
)
