/*
 * Maps a loyalty acquirer's data to and from JSON through Gson names and XML through Simple XML
 * annotations. Each property is annotated on both field and constructor parameter, so Simple XML
 * can build the immutable data class through its constructor.
 */
package pl.jaldevan.nexo.retailerapi

import com.google.gson.annotations.SerializedName

import org.simpleframework.xml.Attribute
import org.simpleframework.xml.Element
import org.simpleframework.xml.Root

/**
 * ApprovalCode and LoyaltyTransactionID are child elements, while both IDs are attributes of
 * LoyaltyAcquirerData. All four are optional and stay null when absent.
 */
@Root(name = "LoyaltyAcquirerData")
data class RTRLoyaltyAcquirerData(

    @field: SerializedName("ApprovalCode")
    @field:Element(name = "ApprovalCode", required = false)
    @param:Element(name = "ApprovalCode", required = false)
    val approvalCode: String? = null,

    @field: SerializedName("LoyaltyTransactionID")
    @field:Element(name = "LoyaltyTransactionID", required = false)
    @param:Element(name = "LoyaltyTransactionID", required = false)
    val loyaltyTransactionId: RTRLoyaltyTransactionId? = null,

    @field: SerializedName("LoyaltyAcquirerID")
    @field:Attribute(name = "LoyaltyAcquirerID", required = false)
    @param:Attribute(name = "LoyaltyAcquirerID", required = false)
    val loyaltyAcquirerId: String? = null,

    @field: SerializedName("HostReconciliationID")
    @field:Attribute(name = "HostReconciliationID", required = false)
    @param:Attribute(name = "HostReconciliationID", required = false)
    val hostReconciliationId: String? = null
)
