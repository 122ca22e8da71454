/*
 * Maps one typed amount to an AdditionalAmount XML element through Simple XML and to a JSON object
 * through Gson.
 */
package pl.jaldevan.nexo.retailerapi

import com.google.gson.annotations.SerializedName

import java.math.BigDecimal

import org.simpleframework.xml.Attribute
import org.simpleframework.xml.Root
import org.simpleframework.xml.Text

@Root(name = "AdditionalAmount")
data class AdditionalAmount(
    @field:Attribute(name = "Type", required = true)
    @param:Attribute(name = "Type", required = true)
    @SerializedName("Type")
    val type: String,

    @field:Text(required = true)
    @param:Text(required = true)
    @SerializedName("Amount")
    val amount: BigDecimal,

    @field:Attribute(name = "Identifier", required = false)
    @param:Attribute(name = "Identifier", required = false)
    @SerializedName("Identifier")
    val identifier: String? = null
)
