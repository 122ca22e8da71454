/*
 * Holds the optional ContentType attribute of an EncapsulatedContent XML element, stored in
 * algorithm and under the same JSON key.
 */
package pl.jaldevan.nexo.retailerapi

import com.google.gson.annotations.SerializedName

import org.simpleframework.xml.Attribute
import org.simpleframework.xml.Root

@Root(name = "EncapsulatedContent")
data class RTREncapsulatedContent(
    @field:Attribute(name = "ContentType", required = false)
    @field:SerializedName("ContentType")
    val algorithm: String? = null
)
