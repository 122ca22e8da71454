/*
 * Maps diagnosis requests to and from the RTR form by passing the same three fields straight
 * across, unchanged.
 */
package pl.jaldevan.retailer.message.request

import pl.jaldevan.nexo.retailerapi.diagnosis.RTRDiagnosisRequest
import pl.jaldevan.retailer.RetailerRequest

data class RetailerDiagnosisRequest(
    val poiID: String? = null,
    val hostDiagnosisFlag: Boolean? = null,
    val acquirerID: List<String>? = null
) : RetailerRequest {

    companion object {
        fun fromRTRDiagnosisRequest(from: RTRDiagnosisRequest): RetailerDiagnosisRequest {
            // Positional arguments require both constructors to take poiID, the flag and
            // acquirerID in this order.
            return RetailerDiagnosisRequest(from.poiID, from.hostDiagnosisFlag, from.acquirerID)
        }

        fun toRTRDiagnosisRequest(from: RetailerDiagnosisRequest): RTRDiagnosisRequest {
            return RTRDiagnosisRequest(from.poiID, from.hostDiagnosisFlag, from.acquirerID)
        }
    }
}
