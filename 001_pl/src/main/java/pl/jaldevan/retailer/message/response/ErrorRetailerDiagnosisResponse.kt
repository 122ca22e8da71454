/*
 * Holds a diagnosis response for the error case, keeping the parent's status fields and adding an
 * optional errorCondition string.
 */
package pl.jaldevan.retailer.message.response

import pl.jaldevan.nexo.retailerapi.MarketpayPaymentExtensions
import pl.jaldevan.nexo.retailerapi.RTRPoiStatus
import pl.jaldevan.retailer.converter.utils.RetailerHostStatus

/**
 * Every overridden field is passed on to the RetailerDiagnosisResponse constructor, while
 * errorCondition stays in this class; marketpayPaymentExtensions has no default, so every caller
 * must pass it, even as null.
 */
data class ErrorRetailerDiagnosisResponse(
    override val pendingTransactionsCount: Int,
    override val loggedSaleID: List<String>? = null,
    override val poiStatus: RTRPoiStatus? = null,
    override val poiSerialNumber: String? = null,
    override val hostStatus: RetailerHostStatus? = null,
    val errorCondition: String? = null,
    override val marketpayPaymentExtensions: MarketpayPaymentExtensions?,
) : RetailerDiagnosisResponse(
    pendingTransactionsCount = pendingTransactionsCount,
    loggedSaleID = loggedSaleID,
    poiStatus = poiStatus,
    poiSerialNumber = poiSerialNumber,
    hostStatus = hostStatus,
    marketpayPaymentExtensions = marketpayPaymentExtensions,
)
