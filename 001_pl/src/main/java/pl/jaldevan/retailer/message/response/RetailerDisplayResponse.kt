/*
 * Wraps a display result from the retailer API type RTRDisplayResponse, converting its
 * outputResult through OutputResult.fromRTROutputResult into the local RetailerResponse form.
 */
package pl.jaldevan.retailer.message.response

import pl.jaldevan.nexo.retailerapi.intermediate.RTRDisplayResponse
import pl.jaldevan.retailer.RetailerResponse

data class RetailerDisplayResponse(val outputResult: OutputResult): RetailerResponse {
    companion object {
        fun fromRTRDisplayResponse(displayResponse: RTRDisplayResponse) = RetailerDisplayResponse(
                outputResult = OutputResult.fromRTROutputResult(displayResponse.outputResult)
        )
    }
}
