/*
 * Describes one sold line item as an immutable value that can be read from or written to both
 * JSON, through Gson's SerializedName keys, and XML, through Simple XML annotations, under the
 * same names. Each property carries the same XML annotation twice: once on the field, and once on
 * the constructor parameter so Simple XML can build this val-only class through its constructor
 * when reading.
 */
package pl.jaldevan.nexo.retailerapi

import com.google.gson.annotations.SerializedName
import java.math.BigDecimal
import org.simpleframework.xml.Attribute
import org.simpleframework.xml.Element
import org.simpleframework.xml.Root

/**
 * In XML the item is a SaleItem element whose ProductCode, ItemAmount, ItemID and EanUpc are
 * attributes and whose other values are child elements. Only ProductCode and ItemAmount are marked
 * required in XML, so reading fails if either is missing, while any absent optional value stays at
 * its null default.
 */
@Root(name = "SaleItem")
data class RTRSaleItem(
    @field:SerializedName("ProductCode")
    @field:Attribute(name = "ProductCode", required = true)
    @param:Attribute(name = "ProductCode", required = true)
    val productCode: String,
    @field:SerializedName("ItemAmount")
    @field:Attribute(name = "ItemAmount", required = true)
    @param:Attribute(name = "ItemAmount", required = true)
    val itemAmount: BigDecimal,
    @field:SerializedName("UnitOfMeasure")
    @field:Element(name = "UnitOfMeasure", required = false)
    @param:Element(name = "UnitOfMeasure", required = false)
    val unitOfMeasure: RTRUnitOfMeasure? = null,
    @field:SerializedName("Quantity")
    @field:Element(name = "Quantity", required = false)
    @param:Element(name = "Quantity", required = false)
    val quantity: String? = null,
    @field:SerializedName("UnitPrice")
    @field:Element(name = "UnitPrice", required = false)
    @param:Element(name = "UnitPrice", required = false)
    val unitPrice: BigDecimal? = null,
    @field:SerializedName("TaxCode")
    @field:Element(name = "TaxCode", required = false)
    @param:Element(name = "TaxCode", required = false)
    val taxCode: String? = null,
    @field:SerializedName("SaleChannel")
    @field:Element(name = "SaleChannel", required = false)
    @param:Element(name = "SaleChannel", required = false)
    val saleChannel: String? = null,
    @field:SerializedName("ProductLabel")
    @field:Element(name = "ProductLabel", required = false)
    @param:Element(name = "ProductLabel", required = false)
    val productLabel: String? = null,
    @field:SerializedName("AdditionalProductInfo")
    @field:Element(name = "AdditionalProductInfo", required = false)
    @param:Element(name = "AdditionalProductInfo", required = false)
    val additionalProductInfo: String? = null,
    @field:SerializedName("ItemID")
    @field:Attribute(name = "ItemID", required = false)
    @param:Attribute(name = "ItemID", required = false)
    val itemID: Int? = null,
    @field:SerializedName("EanUpc")
    @field:Attribute(name = "EanUpc", required = false)
    @param:Attribute(name = "EanUpc", required = false)
    val eanUpc: String? = null,
)
