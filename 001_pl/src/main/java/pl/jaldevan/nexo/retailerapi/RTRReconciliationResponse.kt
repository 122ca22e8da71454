/*
 * Models a reconciliation response that can be read from or written to both XML (Simple XML) and
 * JSON (Gson) under the same names. Each property carries the same annotation on the field and on
 * the constructor parameter, so the immutable data class can be built through its constructor. It
 * wraps a required RTRResponse and a required ReconciliationType attribute. The transaction
 * totals, reconciliation ID and extensions element are optional and stay null when absent.
 */
package pl.jaldevan.nexo.retailerapi

import com.google.gson.annotations.SerializedName
import org.simpleframework.xml.Attribute
import org.simpleframework.xml.Element
import org.simpleframework.xml.ElementList
import org.simpleframework.xml.Root

/**
 * TransactionTotals entries are inline, so two totals appear as two sibling TransactionTotals
 * elements under this root with no wrapper element; when there are none, the list stays null.
 */
@Root(name = "ReconciliationResponse")
data class RTRReconciliationResponse(
    @field:Element(name = "Response", required = true) @param:Element(name = "Response", required = true) @SerializedName("Response") val response: RTRResponse,
    // Attributes
    @field:Attribute(name = "ReconciliationType", required = true) @param:Attribute(name = "ReconciliationType", required = true) @SerializedName("ReconciliationType") val reconciliationType: RTRReconciliationType,

    // Optional elements
    // ElementList inline = true required = false
    @field:ElementList(entry = "TransactionTotals", inline = true, required = false) @param:ElementList(entry = "TransactionTotals", inline = true, required = false) @SerializedName("TransactionTotals") val transactionTotals: List<RTRTransactionTotals>? = null,

    // Attributes
    @field:Attribute(name = "POIReconciliationID", required = false) @param:Attribute(name = "POIReconciliationID", required = false) @SerializedName("POIReconciliationID") val poiReconciliationId: String? = null,

    // Optional elements
    @field:Element(
        name = "MarketpayPaymentExtensions",
        required = false
    ) @param:Element(
        name = "MarketpayPaymentExtensions",
        required = false
    ) @SerializedName("MarketpayPaymentExtensions") val marketpayPaymentExtensions: MarketpayPaymentExtensions? = null
)
