package pl.jaldevan.retailer.message.response

import pl.jaldevan.nexo.retailerapi.RTRResponse
import pl.jaldevan.nexo.retailerapi.intermediate.RTROutputResult
import pl.jaldevan.retailer.message.request.display.Device
import pl.jaldevan.retailer.message.request.display.InfoQualify

/**
 * Outcome of a display output: the device, the kind of information, and its response.
 */
data class OutputResult(
    val device: Device,
    val infoQualify: InfoQualify,
    val response: RTRResponse
) {
    companion object {
        fun fromRTROutputResult(from: RTROutputResult) = OutputResult(
            device = Device.fromRTRDevice(from.device),
            infoQualify = InfoQualify.fromRTRInfoQuality(from.infoQualify),
            response = from.response
        )
    }
}
