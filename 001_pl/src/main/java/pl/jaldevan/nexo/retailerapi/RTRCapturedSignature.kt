/*
 * Captured signature with an AreaSize element and a sequence of signature points, mapped for Gson
 * and Simple XML.
 */
package pl.jaldevan.nexo.retailerapi

import com.google.gson.annotations.SerializedName

import org.simpleframework.xml.Element
import org.simpleframework.xml.ElementList
import org.simpleframework.xml.Root

/**
 * The points are inline: each SignaturePoint element sits directly under CapturedSignature with no
 * wrapper, while JSON holds them in one SignaturePoint array.
 */
@Root(name = "CapturedSignature")
data class RTRCapturedSignature(

    @SerializedName("AreaSize")
    @field:Element(name = "AreaSize", required = false)
    @param:Element(name = "AreaSize", required = false)
    val rawSignature: RTRRawSignature? = null,

    @SerializedName("SignaturePoint")
    @field:ElementList(entry = "SignaturePoint", inline = true, required = false)
    @param:ElementList(entry = "SignaturePoint", inline = true, required = false)
    val signaturePoint: List<RTRCoordinates>? = null
)
