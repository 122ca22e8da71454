/*
 * Holds a captured signature as an optional drawing area plus the sampled points.
 */
package pl.jaldevan.nexo.retailerapi

import com.google.gson.annotations.SerializedName
import org.simpleframework.xml.Element
import org.simpleframework.xml.ElementList

/**
 * Because the list is inline, each point appears as a repeated SignaturePoint element directly
 * inside the parent, with no wrapping element. When there are no points, the list stays null.
 */
data class RTRRawSignature(
    @SerializedName("AreaSize")
    @field:Element(name = "AreaSize", required = false) @param:Element(name = "AreaSize", required = false)
    val areaSize: RTRCoordinates? = null,
    @SerializedName("SignaturePoint")
    @field:ElementList(inline=true, entry="SignaturePoint", required=false) @param:ElementList(inline=true, entry="SignaturePoint", required=false)
    val signaturePoint: List<RTRCoordinates>? = null,
)
