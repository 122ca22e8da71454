/*
 * Carries a successful diagnosis result, passing the pending count, logged sale IDs, POI status,
 * serial number, host status and extensions up to the parent constructor.
 */
package pl.jaldevan.retailer.message.response

import pl.jaldevan.nexo.retailerapi.MarketpayPaymentExtensions
import pl.jaldevan.nexo.retailerapi.RTRPoiStatus
import pl.jaldevan.retailer.converter.utils.RetailerHostStatus

/**
 * Only the pending count and extensions lack defaults, so callers must supply both.
 * additionalResponse is kept here and never forwarded to the parent.
 */
data class SuccessRetailerDiagnosisResponse(
    override val pendingTransactionsCount: Int,
    override val loggedSaleID: List<String>? = null,
    override val poiStatus: RTRPoiStatus? = null,
    override val poiSerialNumber: String? = null,
    override val hostStatus: RetailerHostStatus? = null,
    val additionalResponse: String? = null,
    override val marketpayPaymentExtensions: MarketpayPaymentExtensions?
) : RetailerDiagnosisResponse(
    pendingTransactionsCount = pendingTransactionsCount,
    loggedSaleID = loggedSaleID,
    poiStatus = poiStatus,
    poiSerialNumber = poiSerialNumber,
    hostStatus = hostStatus,
    marketpayPaymentExtensions = marketpayPaymentExtensions
)
