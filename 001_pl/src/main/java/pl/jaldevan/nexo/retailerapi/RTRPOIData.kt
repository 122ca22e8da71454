/*
 * Identifies a transaction on the POI side for XML and JSON: a required POITransactionID child
 * element and an optional POIReconciliationID attribute.
 */
package pl.jaldevan.nexo.retailerapi

import com.google.gson.annotations.SerializedName
import org.simpleframework.xml.Attribute
import org.simpleframework.xml.Element
import org.simpleframework.xml.Root

/**
 * The POITransactionID element reuses the RTRSaleTransactionID structure.
 */
@Root(name = "POIData")
data class RTRPOIData(
    @field:Element(name = "POITransactionID", required = true) @param:Element(name = "POITransactionID", required = true)
    @SerializedName("POITransactionID")
    val poiTransactionId: RTRSaleTransactionID,

    @field:Attribute(name = "POIReconciliationID", required = false) @param:Attribute(name = "POIReconciliationID", required = false)
    @SerializedName("POIReconciliationID")
    val poiReconciliationId: String? = null,
)
