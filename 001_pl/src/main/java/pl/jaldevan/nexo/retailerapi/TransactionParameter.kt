package pl.jaldevan.nexo.retailerapi

import com.google.gson.annotations.SerializedName

import org.simpleframework.xml.Attribute
import org.simpleframework.xml.Root
import org.simpleframework.xml.Text

/**
 * Universal way to add extra parameters.
 */
@Root(name = "TransactionParameter")
data class TransactionParameter(
    @field:Attribute(
        name = "ParameterId",
        required = true
    ) @param:Attribute(
        name = "ParameterId",
        required = true
    ) @SerializedName("ParameterId")
    val parameterId: String,

    @field:Text(required = true) @param:Text(required = true) @SerializedName("ParameterValue")
    val parameterValue: String
)
