/*
 * The root DisplayRequest message, which wraps a list of display outputs for JSON and XML.
 */
package pl.jaldevan.nexo.retailerapi.intermediate

import com.google.gson.annotations.SerializedName
import org.simpleframework.xml.ElementList
import org.simpleframework.xml.Root

/**
 * The list is inline, so each item is a DisplayOutput element directly under DisplayRequest, and
 * required=true means reading needs it present.
 */
@Root(name = "DisplayRequest")
data class RTRDisplayRequest(
    @SerializedName("DisplayOutput")
    @field:ElementList(entry = "DisplayOutput", inline = true, required = true)
    @param:ElementList(entry = "DisplayOutput", inline = true, required = true)
    val displayOutput: List<RTRDisplayOutput>
)
