/*
 * Describes an allowed product for both Simple XML and Gson. The product code and EanUpc are XML
 * attributes, and the label and additional info are child elements.
 */
package pl.jaldevan.nexo.retailerapi

import com.google.gson.annotations.SerializedName

import org.simpleframework.xml.Attribute
import org.simpleframework.xml.Element
import org.simpleframework.xml.Root

@Root(name = "AllowedProduct")
data class RTRAllowedProduct(
    @field:Attribute(name = "ProductCode", required = true)
    @param:Attribute(name = "ProductCode", required = true)
    @SerializedName(value = "ProductCode")
    val productCode: String,

    @field:Element(name = "ProductLabel", required = false)
    @param:Element(name = "ProductLabel", required = false)
    @SerializedName(value = "ProductLabel")
    val productLabel: String? = null,

    @field:Element(name = "AdditionalProductInfo", required = false)
    @param:Element(name = "AdditionalProductInfo", required = false)
    @SerializedName(value = "AdditionalProductInfo")
    val additionalProductInfo: String? = null,

    @field:Attribute(name = "EanUpc", required = false)
    @param:Attribute(name = "EanUpc", required = false)
    @SerializedName(value = "EanUpc")
    val eanUpc: String? = null
)
