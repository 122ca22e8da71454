/*
 * Maps a PredefinedContent element and its JSON form. It carries a required ReferenceID attribute
 * and an optional Language attribute, which stays null when absent.
 */
package pl.jaldevan.nexo.retailerapi

import com.google.gson.annotations.SerializedName
import org.simpleframework.xml.Attribute
import org.simpleframework.xml.Root

@Root(name = "PredefinedContent")
data class RTRPredefinedContent(
    @field:Attribute(name = "ReferenceID", required = true) @param:Attribute(name = "ReferenceID", required = true)
    @SerializedName("ReferenceID")
    val referenceId: String,
    @field:Attribute(name = "Language", required = false) @param:Attribute(name = "Language", required = false)
    @SerializedName("Language")
    val language: String? = null,
)
