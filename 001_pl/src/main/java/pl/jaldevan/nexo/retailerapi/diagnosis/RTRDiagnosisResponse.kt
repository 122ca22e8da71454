/*
 * Holds the reply to a diagnosis request, which can be read and written as XML through Simple XML
 * and as JSON through Gson. It nests the shared response result, the POI status, the host status
 * type from this package and the payment extensions as child elements. Each member has matching
 * field and constructor-parameter annotations, so Simple XML can build the immutable data class
 * through its constructor.
 */
package pl.jaldevan.nexo.retailerapi.diagnosis

import com.google.gson.annotations.SerializedName

import org.simpleframework.xml.Element
import org.simpleframework.xml.ElementList
import org.simpleframework.xml.Root

import pl.jaldevan.nexo.retailerapi.MarketpayPaymentExtensions
import pl.jaldevan.nexo.retailerapi.RTRPoiStatus
import pl.jaldevan.nexo.retailerapi.RTRResponse

/**
 * Only Response and PendingTransactionsCount are required, so Simple XML rejects a document that
 * lacks either of them; the other members default to null. LoggedSaleID is inline, so a reply with
 * two logged sales holds two LoggedSaleID elements directly under DiagnosisResponse.
 */
@Root(name = "DiagnosisResponse")
data class RTRDiagnosisResponse(
    @field:Element(name = "Response", required = true)
    @param:Element(name = "Response", required = true)
    @SerializedName("Response")
    val response: RTRResponse,

    @field:Element(name = "PendingTransactionsCount", required = true)
    @param:Element(name = "PendingTransactionsCount", required = true)
    @SerializedName("PendingTransactionsCount")
    val pendingTransactionsCount: Int,

    @field:ElementList(entry = "LoggedSaleID", inline = true, required = false)
    @param:ElementList(entry = "LoggedSaleID", inline = true, required = false)
    @SerializedName("LoggedSaleID")
    val loggedSaleID: List<String>? = null,

    @field:Element(name = "POIStatus", required = false)
    @param:Element(name = "POIStatus", required = false)
    @SerializedName("POIStatus")
    val poiStatus: RTRPoiStatus? = null,

    @field:Element(name = "POISerialNumber", required = false)
    @param:Element(name = "POISerialNumber", required = false)
    @SerializedName("POISerialNumber")
    val poiSerialNumber: String? = null,

    @field:Element(name = "HostStatus", required = false)
    @param:Element(name = "HostStatus", required = false)
    @SerializedName("HostStatus")
    val hostStatus: RTRHostStatus? = null,

    @field:Element(name = "MarketpayPaymentExtensions", required = false)
    @param:Element(name = "MarketpayPaymentExtensions", required = false)
    @SerializedName("MarketpayPaymentExtensions")
    val marketpayPaymentExtensions: MarketpayPaymentExtensions? = null
)
