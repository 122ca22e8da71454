/*
 * Wraps one required KEK element under an RTRRecipient root, and reading XML without that element
 * fails.
 */
package pl.jaldevan.nexo.retailerapi

import com.google.gson.annotations.SerializedName
import org.simpleframework.xml.Element
import org.simpleframework.xml.Root

@Root(name = "RTRRecipient")
data class RTRRecipient(
    @field:Element(name = "KEK", required = true) @param:Element(name = "KEK", required = true)
    @SerializedName("KEK")
    val kek: RTRKEK,
)
