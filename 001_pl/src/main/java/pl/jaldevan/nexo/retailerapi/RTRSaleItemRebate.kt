/*
 * Holds a rebate on a sale line as an immutable value mapped to JSON by Gson and to XML by Simple
 * XML under the same names. Field and constructor-parameter annotations match so that XML reading
 * can go through the constructor.
 */
package pl.jaldevan.nexo.retailerapi

import com.google.gson.annotations.SerializedName
import java.math.BigDecimal
import org.simpleframework.xml.Attribute
import org.simpleframework.xml.Element
import org.simpleframework.xml.Root

/**
 * Written as a SaleItemRebate element where ItemID and ProductCode are required attributes and
 * ItemAmount is an optional attribute. The remaining values are optional child elements that stay
 * null when absent.
 */
@Root(name = "SaleItemRebate")
data class RTRSaleItemRebate(
    @field:SerializedName("ItemID")
    @field:Attribute(name = "ItemID", required = true)
    @param:Attribute(name = "ItemID", required = true)
    val itemId: Int,
    @field:SerializedName("ProductCode")
    @field:Attribute(name = "ProductCode", required = true)
    @param:Attribute(name = "ProductCode", required = true)
    val productCode: String,
    @field:SerializedName("UnitOfMeasure")
    @field:Element(name = "UnitOfMeasure", required = false)
    @param:Element(name = "UnitOfMeasure", required = false)
    val unitOfMeasure: RTRUnitOfMeasure? = null,
    @field:SerializedName("Quantity")
    @field:Element(name = "Quantity", required = false)
    @param:Element(name = "Quantity", required = false)
    val quantity: BigDecimal? = null,
    @field:SerializedName("RebateLabel")
    @field:Element(name = "RebateLabel", required = false)
    @param:Element(name = "RebateLabel", required = false)
    val rebateLabel: String? = null,
    @field:SerializedName("ItemAmount")
    @field:Attribute(name = "ItemAmount", required = false)
    @param:Attribute(name = "ItemAmount", required = false)
    val itemAmount: BigDecimal? = null,
)
