/*
 * Describes a stored-value response as an interface with successful and failed implementations and
 * converts between it and RTRStoredValueResponse. Reading picks the implementation from the
 * optional result code. Writing rebuilds the result block from the implementation type. Sale data,
 * POI data, extensions and stored-value results pass through unchanged in both directions.
 */
package pl.jaldevan.retailer.message.response

import pl.jaldevan.nexo.retailerapi.MarketpayPaymentExtensions
import pl.jaldevan.nexo.retailerapi.RTRErrorConditionTypeTransformer
import pl.jaldevan.nexo.retailerapi.RTRPOIData
import pl.jaldevan.nexo.retailerapi.RTRResponse
import pl.jaldevan.nexo.retailerapi.RTRResultType
import pl.jaldevan.nexo.retailerapi.RTRSaleData
import pl.jaldevan.nexo.retailerapi.RTRStoredValueResponse
import pl.jaldevan.nexo.retailerapi.RTRStoredValueResult
import pl.jaldevan.retailer.RetailerResponse

/**
 * Because this is an interface rather than a sealed type, other implementations can exist, and
 * createRTRResponse reports any of them as FAILURE.
 */
interface RetailerStoredValueResponse : RetailerResponse {
    val additionalResponse: String?
    val saleData: RTRSaleData?
    val poiData: RTRPOIData?
    val marketpayPaymentExtensions: MarketpayPaymentExtensions?
    val storedValueResults: List<RTRStoredValueResult>?

    companion object {

        fun fromRTRStoredValueResponse(from: RTRStoredValueResponse): RetailerStoredValueResponse {
            // The response is nullable here: a missing response block falls to the else branch and
            // yields a failed response with a null additionalResponse.
            return when (from.response?.result) {
                RTRResultType.SUCCESS -> SuccessfulRetailerStoredValueResponse(
                    saleData = from.saleData,
                    poiData = from.poiData,
                    additionalResponse = from.response?.additionalResponse,
                    marketpayPaymentExtensions = from.marketpayPaymentExtensions,
                    storedValueResults = from.storedValueResult,
                )
                else -> FailedRetailerStoredValueResponse(
                    saleData = from.saleData,
                    poiData = from.poiData,
                    additionalResponse = from.response?.additionalResponse,
                    additionalExceptionInfo = RTRErrorConditionTypeTransformer().write(from.response?.errorCondition).let {
                        // An empty string from the transformer becomes null, so a missing error
                        // condition is stored as null rather than as an empty string.
                        it.ifEmpty { null }
                    },
                    marketpayPaymentExtensions = from.marketpayPaymentExtensions,
                    storedValueResults = from.storedValueResult,
                )
            }
        }

        fun toRTRStoredValueResponse(from: RetailerStoredValueResponse): RTRStoredValueResponse {
            return RTRStoredValueResponse(
                response = createRTRResponse(from),
                saleData = createRTRSaleData(from),
                poiData = createRTRPOIData(from),
                marketpayPaymentExtensions = from.marketpayPaymentExtensions,
                storedValueResult = from.storedValueResults,
            )
        }

        // The error condition is read only from a FailedRetailerStoredValueResponse; for any other
        // implementation the transformer receives null. additionalResponse is copied for both
        // outcomes.
        private fun createRTRResponse(response: RetailerStoredValueResponse): RTRResponse {
            return RTRResponse(
                result = when (response) {
                    is SuccessfulRetailerStoredValueResponse -> RTRResultType.SUCCESS
                    else -> RTRResultType.FAILURE
                },
                errorCondition = RTRErrorConditionTypeTransformer().read((response as? FailedRetailerStoredValueResponse)?.additionalExceptionInfo),
                additionalResponse = response.additionalResponse,
            )
        }

        // Sale data and POI data are returned as they are, with no conversion.
        private fun createRTRSaleData(from: RetailerStoredValueResponse): RTRSaleData? {
            return from.saleData
        }

        private fun createRTRPOIData(from: RetailerStoredValueResponse): RTRPOIData? {
            return from.poiData
        }
    }
}
