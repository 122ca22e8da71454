/*
 * Carries the outcome of a request: a required Result attribute, an optional error condition and
 * an optional free-text additional response, each readable from XML or JSON.
 */
package pl.jaldevan.nexo.retailerapi

import com.google.gson.annotations.SerializedName
import org.simpleframework.xml.Attribute
import org.simpleframework.xml.Element

data class RTRResponse(
    // Attributes
    @field:Attribute(name = "Result", required = true) @param:Attribute(name = "Result", required = true) @SerializedName("Result") val result: RTRResultType,
    @field:Attribute(name = "ErrorCondition", required = false) @param:Attribute(name = "ErrorCondition", required = false) @SerializedName("ErrorCondition") val errorCondition: RTRErrorConditionType? = null,

    // Additional Response Element (optional)
    @field:Element(name = "AdditionalResponse", required = false) @param:Element(name = "AdditionalResponse", required = false) @SerializedName("AdditionalResponse") val additionalResponse: String? = null,


    )
