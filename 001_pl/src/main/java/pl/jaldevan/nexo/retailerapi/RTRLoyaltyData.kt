/*
 * Groups card references, loyalty account IDs and an optional amount under one LoyaltyData
 * element, mapped for Gson JSON and Simple XML.
 */
package pl.jaldevan.nexo.retailerapi

import com.google.gson.annotations.SerializedName

import org.simpleframework.xml.Element
import org.simpleframework.xml.ElementList
import org.simpleframework.xml.Root

/**
 * Inline lists make each reference or account ID a repeated direct child of LoyaltyData, with no
 * wrapping element. Either list stays null when no entries occur.
 */
@Root(name = "LoyaltyData")
data class RTRLoyaltyData(

    @field: SerializedName("CardAcquisitionReference")
    @field:ElementList(entry = "CardAcquisitionReference", inline = true, required = false)
    @param:ElementList(entry = "CardAcquisitionReference", inline = true, required = false)
    val cardAcquisitionReference: List<RTRCardAcquisitionReference>? = null,

    @field: SerializedName("LoyaltyAccountID")
    @field:ElementList(entry = "LoyaltyAccountID", inline = true, required = false)
    @param:ElementList(entry = "LoyaltyAccountID", inline = true, required = false)
    val loyaltyAccountID: List<RTRLoyaltyAccountID>? = null,

    @field: SerializedName("LoyaltyAmount")
    @field:Element(name = "LoyaltyAmount", required = false)
    @param:Element(name = "LoyaltyAmount", required = false)
    val loyaltyAmount: RTRLoyaltyAmount? = null

)
