/*
 * Describes a currency conversion for both Simple XML and Gson. It needs an approval flag and a
 * converted amount. Rate, markup, commission and declaration are optional and stay null when
 * absent.
 */
package pl.jaldevan.nexo.retailerapi

import com.google.gson.annotations.SerializedName

import org.simpleframework.xml.Attribute
import org.simpleframework.xml.Element
import org.simpleframework.xml.Root

/**
 * Each property has both field and param annotations with matching names, so Simple can fill this
 * immutable class through its constructor. Commission and Declaration are child elements, while
 * Rate and Markup are attributes.
 */
@Root(name = "CurrencyConversion")
data class RTRCurrencyConversion (
    @SerializedName("CustomerApprovedFlag")
    @field:Attribute(name = "CustomerApprovedFlag", required = true)
    @param:Attribute(name = "CustomerApprovedFlag", required = true)
    val customerApprovedFlag: Boolean,

    @SerializedName("ConvertedAmount")
    @field:Element(name = "ConvertedAmount", required = true)
    @param:Element(name = "ConvertedAmount", required = true)
    val convertedAmount: RTRAmount,

    @SerializedName("Rate")
    @field:Attribute(name = "Rate", required = false)
    @param:Attribute(name = "Rate", required = false)
    val rate: String? = null,

    @SerializedName("Markup")
    @field:Attribute(name = "Markup", required = false)
    @param:Attribute(name = "Markup", required = false)
    val markup: String? = null,

    @SerializedName("Commission")
    @field:Element(name = "Commission", required = false)
    @param:Element(name = "Commission", required = false)
    val commission: String? = null,

    @SerializedName("Declaration")
    @field:Element(name = "Declaration", required = false)
    @param:Element(name = "Declaration", required = false)
    val declaration: String? = null
)
