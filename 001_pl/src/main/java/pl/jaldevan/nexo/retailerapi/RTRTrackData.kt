/*
 * Carries one card track for both Simple XML and Gson. The track value is the element's text
 * content, and the track number and format are optional attributes.
 */
package pl.jaldevan.nexo.retailerapi

import com.google.gson.annotations.SerializedName

import org.simpleframework.xml.Attribute
import org.simpleframework.xml.Root
import org.simpleframework.xml.Text

@Root(name = "TrackData")
data class RTRTrackData(
    @field:Text(required = true) @param:Text(required = true)
    @SerializedName("TrackValue") val trackValue: String,
    @field:Attribute(name = "TrackNumb", required = false) @param:Attribute(name = "TrackNumb", required = false)
    @SerializedName("TrackNumb") val trackNumb: Int? = null,
    @field:Attribute(name = "TrackFormat", required = false) @param:Attribute(name = "TrackFormat", required = false)
    @SerializedName("TrackFormat") val trackFormat: String? = null
)
