/*
 * Carries one loyalty result for Gson JSON and Simple XML: a required account plus optional
 * amount, acquirer data, rebates and balance. Annotations on both field and parameter let Simple
 * XML build the immutable class through its constructor.
 */
package pl.jaldevan.nexo.retailerapi

import com.google.gson.annotations.SerializedName

import java.math.BigDecimal

import org.simpleframework.xml.Attribute
import org.simpleframework.xml.Element
import org.simpleframework.xml.Root

/**
 * CurrentBalance is an attribute parsed as BigDecimal, so text such as 12.30 keeps its exact
 * digits and scale. XML lacking LoyaltyAccount fails to read, since that element is required.
 */
@Root(name = "LoyaltyResult")
data class RTRLoyaltyResult(

    @field: SerializedName("LoyaltyAccount")
    @field: Element(name = "LoyaltyAccount", required = true)
    @param: Element(name = "LoyaltyAccount", required = true)
    val loyaltyAccount: RTRLoyaltyAccount,

    @field: SerializedName("LoyaltyAmount")
    @field: Element(name = "LoyaltyAmount", required = false)
    @param: Element(name = "LoyaltyAmount", required = false)
    val loyaltyAmount: RTRLoyaltyAmount? = null,

    @field: SerializedName("LoyaltyAcquirerData")
    @field: Element(name = "LoyaltyAcquirerData", required = false)
    @param: Element(name = "LoyaltyAcquirerData", required = false)
    val loyaltyAcquirerData: RTRLoyaltyAcquirerData? = null,

    @field: SerializedName("Rebates")
    @field: Element(name = "Rebates", required = false)
    @param: Element(name = "Rebates", required = false)
    val rebates: RTRRebates? = null,

    @field: SerializedName("CurrentBalance")
    @field: Attribute(name = "CurrentBalance", required = false)
    @param: Attribute(name = "CurrentBalance", required = false)
    val currentBalance: BigDecimal? = null

)
