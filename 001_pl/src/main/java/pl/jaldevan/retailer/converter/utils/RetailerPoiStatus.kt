/*
 * Converts a POI status between the retailer data class and the RTR model. On this side the global
 * status is held as text and is mapped through the transformer in each direction.
 */
package pl.jaldevan.retailer.converter.utils

import pl.jaldevan.nexo.retailerapi.RTRGlobalStatusTransformer
import pl.jaldevan.nexo.retailerapi.RTRPoiStatus

data class RetailerPoiStatus(
        val globalStatus: String,
        val isCommunicationOk: Boolean?
) {

    fun toRTRPoiStatus(): RTRPoiStatus? {
        // If read cannot map the status text, the whole result is null, so the communication flag
        // is dropped as well.
        return RTRGlobalStatusTransformer().read(value = globalStatus)?.let {
            RTRPoiStatus(
                    globalStatus = it,
                    communicationOkFlag = isCommunicationOk
            )
        }
    }

    companion object {
        fun fromRTRPoiStatus(from: RTRPoiStatus?): RetailerPoiStatus? {
            return from?.let {
                RetailerPoiStatus(
                        globalStatus = RTRGlobalStatusTransformer().write(value = it.globalStatus),
                        isCommunicationOk = it.communicationOkFlag
                )
            }
        }
    }
}
