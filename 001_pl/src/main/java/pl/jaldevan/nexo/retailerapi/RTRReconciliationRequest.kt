/*
 * Models a reconciliation request with a required ReconciliationType attribute, optional repeated
 * AcquirerID elements and an optional POIReconciliationID attribute.
 */
package pl.jaldevan.nexo.retailerapi

import com.google.gson.annotations.SerializedName
import org.simpleframework.xml.Attribute
import org.simpleframework.xml.ElementList
import org.simpleframework.xml.Root

/**
 * Only reconciliationType must be supplied when constructing. Acquirer IDs repeat inline as
 * sibling AcquirerID elements, the list type admits null entries, and an omitted list stays null.
 */
@Root(name = "ReconciliationRequest")
data class RTRReconciliationRequest(
    @field:Attribute(name = "ReconciliationType", required = true) @param:Attribute(name = "ReconciliationType", required = true)
    @SerializedName("ReconciliationType")
    val reconciliationType: RTRReconciliationType,
    @field:ElementList(inline=true, entry="AcquirerID", required=false) @param:ElementList(inline=true, entry="AcquirerID", required=false)
    @SerializedName("AcquirerID")
    val acquirerID: List<String?>? = null,
    @field:Attribute(name = "POIReconciliationID", required = false) @param:Attribute(name = "POIReconciliationID", required = false)
    @SerializedName("POIReconciliationID")
    val poiReconciliationId: String? = null,
)
