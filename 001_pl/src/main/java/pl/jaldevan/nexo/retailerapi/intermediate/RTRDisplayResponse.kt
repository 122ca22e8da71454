/*
 * The root DisplayResponse message, which carries a single required OutputResult element or field,
 * bound for both JSON and XML.
 */
package pl.jaldevan.nexo.retailerapi.intermediate

import com.google.gson.annotations.SerializedName
import org.simpleframework.xml.Element
import org.simpleframework.xml.Root

@Root(name = "DisplayResponse")
data class RTRDisplayResponse(
    @SerializedName("OutputResult")
    @field:Element(name = "OutputResult", required = true)
    @param:Element(name = "OutputResult", required = true)
    val outputResult: RTROutputResult
)
