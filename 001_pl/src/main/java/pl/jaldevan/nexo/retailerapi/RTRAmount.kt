/*
 * Pairs a required Currency attribute with a required AmountValue attribute, using the same names
 * as Gson JSON keys.
 */
package pl.jaldevan.nexo.retailerapi

import com.google.gson.annotations.SerializedName

import org.simpleframework.xml.Attribute

data class RTRAmount(
    @field:Attribute(name = "Currency", required = true)
    @param:Attribute(name = "Currency", required = true)
    @SerializedName(value = "Currency")
    val currency: String,

    @field:Attribute(name = "AmountValue", required = true)
    @param:Attribute(name = "AmountValue", required = true)
    @SerializedName(value = "AmountValue")
    val amountValue: String
)
