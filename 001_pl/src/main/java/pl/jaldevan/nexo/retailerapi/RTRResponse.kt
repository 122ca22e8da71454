package pl.jaldevan.nexo.retailerapi

import com.google.gson.annotations.SerializedName
import org.simpleframework.xml.Attribute
import org.simpleframework.xml.Element

data class RTRResponse(
    // Attributes
    @Attribute(name = "Result", required = true) @SerializedName("Result") val result: RTRResultType,
    @Attribute(name = "ErrorCondition", required = false) @SerializedName("ErrorCondition") val errorCondition: RTRErrorConditionType? = null,

    // Additional Response Element (optional)
    @Element(name = "AdditionalResponse", required = false) @SerializedName("AdditionalResponse") val additionalResponse: String? = null,


    )
