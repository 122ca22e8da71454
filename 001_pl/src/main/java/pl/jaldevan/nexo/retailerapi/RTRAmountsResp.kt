/*
 * Holds the amounts part of a payment response, read from or written as an AmountsResp XML element
 * or as the matching JSON object.
 */
package pl.jaldevan.nexo.retailerapi

import com.google.gson.annotations.SerializedName

import java.math.BigDecimal

import org.simpleframework.xml.Attribute
import org.simpleframework.xml.Root

/**
 * Only AuthorizedAmount is required, so XML reading fails without it. AuthorizedAmount and
 * TipAmount are held as raw text while the other amounts are BigDecimal, so a caller comparing or
 * adding amounts must parse those two itself.
 */
@Root(name = "AmountsResp")
data class RTRAmountsResp(
    @field:Attribute(name = "AuthorizedAmount", required = true) @param:Attribute(name = "AuthorizedAmount", required = true)
    @SerializedName("AuthorizedAmount")
    val authorizedAmount: String,

    @field:Attribute(name = "Currency", required = false) @param:Attribute(name = "Currency", required = false)
    @SerializedName("Currency")
    val currency: String? = null,

    @field:Attribute(name = "TotalRebatesAmount", required = false) @param:Attribute(name = "TotalRebatesAmount", required = false)
    @SerializedName("TotalRebatesAmount")
    val totalRebatesAmount: BigDecimal? = null,

    @field:Attribute(name = "TotalFeesAmount", required = false) @param:Attribute(name = "TotalFeesAmount", required = false)
    @SerializedName("TotalFeesAmount")
    val totalFeesAmount: BigDecimal? = null,

    @field:Attribute(name = "CashBackAmount", required = false) @param:Attribute(name = "CashBackAmount", required = false)
    @SerializedName("CashBackAmount")
    val cashBackAmount: BigDecimal? = null,

    @field:Attribute(name = "TipAmount", required = false) @param:Attribute(name = "TipAmount", required = false)
    @SerializedName("TipAmount")
    val tipAmount: String? = null
)
