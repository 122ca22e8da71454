/*
 * Holds the terminal details sent as a SaleTerminalData element, for both Gson as JSON and Simple
 * XML as XML. Every property is nullable and defaults to null, so an empty instance is valid.
 */
package pl.jaldevan.nexo.retailerapi

import com.google.gson.annotations.SerializedName
import org.simpleframework.xml.Attribute
import org.simpleframework.xml.Element
import org.simpleframework.xml.ElementList
import org.simpleframework.xml.Root

/**
 * SaleProfile is inline, so each list item is written as a sibling SaleProfile element with no
 * wrapping list element. TerminalEnvironment and TotalsGroupID are attributes.
 */
@Root(name = "SaleTerminalData")

data class RTRSaleTerminalData(
    @SerializedName("SaleCapabilities")
    @field:Element(name = "SaleCapabilities", required = false) @param:Element(name = "SaleCapabilities", required = false)
    val saleCapabilities: String? = null,

    @SerializedName("SaleProfile")
    @field:ElementList(entry = "SaleProfile", inline = true, required = false) @param:ElementList(entry = "SaleProfile", inline = true, required = false)
    val saleProfile: List<RTRSaleProfile>? = null,

    @SerializedName("TerminalEnvironment")
    @field:Attribute(name = "TerminalEnvironment", required = false) @param:Attribute(name = "TerminalEnvironment", required = false)
    val terminalEnvironment: RTRTerminalEnvironment? = null,

    @SerializedName("TotalsGroupID")
    @field:Attribute(name = "TotalsGroupID", required = false) @param:Attribute(name = "TotalsGroupID", required = false)
    val totalsGroupId: String? = null
)
