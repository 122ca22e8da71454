/*
 * Maps one optional ProcessingScreenVisibility attribute of a Management XML element, and the JSON
 * field of the same name. The value stays null when it is not given.
 */
package pl.jaldevan.nexo.retailerapi

import com.google.gson.annotations.SerializedName

import org.simpleframework.xml.Attribute
import org.simpleframework.xml.Root

@Root(name = "Management")
data class Management(
    @field:Attribute(name = "ProcessingScreenVisibility", required = false)
    @param:Attribute(name = "ProcessingScreenVisibility", required = false)
    @SerializedName(value = "ProcessingScreenVisibility")
    val processingScreenVisibility: Boolean? = null
)
