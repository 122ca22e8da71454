/*
 * Models a rebates block with an optional total amount held as an exact BigDecimal, an optional
 * label and per-item rebates.
 */
package pl.jaldevan.nexo.retailerapi

import com.google.gson.annotations.SerializedName
import org.simpleframework.xml.Element
import org.simpleframework.xml.ElementList
import org.simpleframework.xml.Root
import java.math.BigDecimal

/**
 * Every field is optional, so an empty Rebates element reads into an instance with all three
 * fields null. SaleItemRebate entries repeat inline under Rebates without a wrapper element.
 */
@Root(name = "Rebates")
data class RTRRebates(
    @field:Element(name = "TotalRebate", required = false) @param:Element(name = "TotalRebate", required = false)
    @SerializedName("TotalRebate")
    val totalRebate: BigDecimal? = null,
    @field:Element(name = "RebateLabel", required = false) @param:Element(name = "RebateLabel", required = false)
    @SerializedName("RebateLabel")
    val rebateLabel: String? = null,
    @field:ElementList(inline=true, entry="SaleItemRebate", required=false) @param:ElementList(inline=true, entry="SaleItemRebate", required=false)
    @SerializedName("SaleItemRebate")
    val saleItemRebate: List<RTRSaleItemRebate>? = null,
)
