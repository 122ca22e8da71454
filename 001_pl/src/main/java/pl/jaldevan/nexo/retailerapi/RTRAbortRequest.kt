/*
 * Puts a nested RTRMessageReference element and an AbortReason text element under an AbortRequest
 * XML root, with matching Gson field names.
 */
package pl.jaldevan.nexo.retailerapi

import com.google.gson.annotations.SerializedName

import org.simpleframework.xml.Element
import org.simpleframework.xml.Root

@Root(name = "AbortRequest")
data class RTRAbortRequest(
    @field:Element(name = "MessageReference", required = true)
    @param:Element(name = "MessageReference", required = true)
    @SerializedName("MessageReference")
    val messageReference: RTRMessageReference,

    @field:Element(name = "AbortReason", required = true)
    @param:Element(name = "AbortReason", required = true)
    @SerializedName("AbortReason")
    val abortReason: String
)
