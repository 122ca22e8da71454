/*
 * Converts terminal diagnosis responses between the RTR message and a retailer-side sealed class
 * whose success and error variants share the pending count, logged sale IDs, POI status, serial
 * number, host status and Marketpay extensions. On the way in, the result code chooses the variant
 * and the host status is turned into RetailerHostStatus. On the way out, toRTRResponse restores
 * the result code and the host status is rebuilt from its acquirer ID and reachability flag.
 */
package pl.jaldevan.retailer.message.response

import pl.jaldevan.nexo.retailerapi.MarketpayPaymentExtensions
import pl.jaldevan.nexo.retailerapi.RTRErrorConditionTypeTransformer
import pl.jaldevan.nexo.retailerapi.RTRPoiStatus
import pl.jaldevan.nexo.retailerapi.RTRResponse
import pl.jaldevan.nexo.retailerapi.RTRResultType
import pl.jaldevan.nexo.retailerapi.diagnosis.RTRDiagnosisResponse
import pl.jaldevan.nexo.retailerapi.diagnosis.RTRHostStatus
import pl.jaldevan.retailer.RetailerResponse
import pl.jaldevan.retailer.converter.utils.RetailerHostStatus

/**
 * pendingTransactionsCount is the only non-nullable field, so every diagnosis response, success or
 * error, must carry a count.
 */
sealed class RetailerDiagnosisResponse(
    open val pendingTransactionsCount: Int,
    open val loggedSaleID: List<String>? = null,
    open val poiStatus: RTRPoiStatus? = null,
    open val poiSerialNumber: String? = null,
    open val hostStatus: RetailerHostStatus? = null,
    open val marketpayPaymentExtensions: MarketpayPaymentExtensions?
) : RetailerResponse {

    companion object {
        fun fromRTRDiagnosisResponse(from: RTRDiagnosisResponse): RetailerDiagnosisResponse {
            // Any non-SUCCESS result gives the error variant, which keeps the written error
            // condition in place of the additional response text.
            return when (from.response.result) {
                RTRResultType.SUCCESS -> SuccessRetailerDiagnosisResponse(
                    pendingTransactionsCount = from.pendingTransactionsCount,
                    loggedSaleID = from.loggedSaleID,
                    poiStatus = from.poiStatus,
                    poiSerialNumber = from.poiSerialNumber,
                    hostStatus = RetailerHostStatus.fromRTRHostStatus(from.hostStatus),
                    additionalResponse = from.response.additionalResponse,
                    marketpayPaymentExtensions = from.marketpayPaymentExtensions
                )

                else -> ErrorRetailerDiagnosisResponse(
                    pendingTransactionsCount = from.pendingTransactionsCount,
                    loggedSaleID = from.loggedSaleID,
                    poiStatus = from.poiStatus,
                    poiSerialNumber = from.poiSerialNumber,
                    hostStatus = RetailerHostStatus.fromRTRHostStatus(from.hostStatus),
                    // an empty error condition is kept as null
                    errorCondition = RTRErrorConditionTypeTransformer().write(from.response.errorCondition)
                        .takeIf { it.isNotEmpty() },
                    marketpayPaymentExtensions = from.marketpayPaymentExtensions
                )
            }
        }

        fun toRTRDiagnosisResponse(from: RetailerDiagnosisResponse) = RTRDiagnosisResponse(
            response = from.toRTRResponse(),
            pendingTransactionsCount = from.pendingTransactionsCount,
            loggedSaleID = from.loggedSaleID,
            poiStatus = from.poiStatus,
            poiSerialNumber = from.poiSerialNumber,
            hostStatus = from.hostStatus?.let {
                // Built from only the acquirer ID and reachable flag; a null host status skips
                // this and stays null.
                RTRHostStatus(
                    acquirerID = it.acquirerID,
                    isReachableFlag = it.isReachableFlag
                )
            },
            marketpayPaymentExtensions = from.marketpayPaymentExtensions
        )
    }
}

/**
 * This when has no else branch, so every subclass needs a branch here before the code compiles;
 * success keeps its additional response and error keeps only its error condition.
 */
internal fun RetailerDiagnosisResponse.toRTRResponse() = when (this) {
    is SuccessRetailerDiagnosisResponse -> RTRResponse(
        result = RTRResultType.SUCCESS,
        additionalResponse = additionalResponse
    )

    is ErrorRetailerDiagnosisResponse -> RTRResponse(
        result = RTRResultType.FAILURE,
        errorCondition = RTRErrorConditionTypeTransformer().read(errorCondition)
    )
}
