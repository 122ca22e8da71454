/*
 * Describes the amounts part of a payment request as one immutable value that maps to an XML
 * element named AmountsReq and to a JSON object, using the same attribute and key names in both.
 * Only the currency is mandatory, and every amount defaults to null, so a request can carry just
 * the amounts it needs.
 */
package pl.jaldevan.nexo.retailerapi

import com.google.gson.annotations.SerializedName

import java.math.BigDecimal

import org.simpleframework.xml.Attribute
import org.simpleframework.xml.Root

/**
 * Each property carries the Simple XML annotation twice: on the field, for writing, and on the
 * constructor parameter, for reading into this immutable class. A missing Currency attribute makes
 * XML reading fail, while absent amounts stay null.
 */
@Root(name = "AmountsReq")
data class RTRAmountsReq(
    @field:Attribute(name = "Currency", required = true) @param:Attribute(name = "Currency", required = true)
    @SerializedName("Currency")
    val currency: String,

    @field:Attribute(name = "RequestedAmount", required = false) @param:Attribute(name = "RequestedAmount", required = false)
    @SerializedName("RequestedAmount")
    val requestedAmount: BigDecimal? = null,

    @field:Attribute(name = "CashBackAmount", required = false) @param:Attribute(name = "CashBackAmount", required = false)
    @SerializedName("CashBackAmount")
    val cashBackAmount: BigDecimal? = null,

    @field:Attribute(name = "TipAmount", required = false) @param:Attribute(name = "TipAmount", required = false)
    @SerializedName("TipAmount")
    val tipAmount: BigDecimal? = null,

    @field:Attribute(name = "PaidAmount", required = false) @param:Attribute(name = "PaidAmount", required = false)
    @SerializedName("PaidAmount")
    val paidAmount: BigDecimal? = null,

    @field:Attribute(name = "MinimumAmountToDeliver", required = false) @param:Attribute(name = "MinimumAmountToDeliver", required = false)
    @SerializedName("MinimumAmountToDeliver")
    val minimumAmountToDeliver: BigDecimal? = null,

    @field:Attribute(name = "MaximumCashBackAmount", required = false) @param:Attribute(name = "MaximumCashBackAmount", required = false)
    @SerializedName("MaximumCashBackAmount")
    val maximumCashBackAmount: BigDecimal? = null,

    @field:Attribute(name = "MinimumSplitAmount", required = false) @param:Attribute(name = "MinimumSplitAmount", required = false)
    @SerializedName("MinimumSplitAmount")
    val minimumSplitAmount: BigDecimal? = null
)
