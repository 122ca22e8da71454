/*
 * Converts card acquisition responses between RTRCardAcquisitionResponse and
 * RetailerAcquisitionResponse by delegating both directions to functions on
 * RetailerAcquisitionResponse. Like the request-side converter, it keeps no state between calls.
 */
package pl.jaldevan.retailer.converter.acquisition

import pl.jaldevan.nexo.retailerapi.RTRCardAcquisitionResponse
import pl.jaldevan.protocol.converter.Converter
import pl.jaldevan.retailer.message.response.RetailerAcquisitionResponse

internal class AcquisitionResponseConverter : Converter<RetailerAcquisitionResponse, RTRCardAcquisitionResponse> {

    override val domainType = RetailerAcquisitionResponse::class

    override val rawType = RTRCardAcquisitionResponse::class

    override fun convertRaw(from: RTRCardAcquisitionResponse): RetailerAcquisitionResponse {
        // The raw response is passed whole, and no optional extension data is extracted here,
        // unlike the admin response path.
        return RetailerAcquisitionResponse.fromRTRAcquisitionResponse(from)
    }

    override fun convertDomain(from: RetailerAcquisitionResponse): RTRCardAcquisitionResponse {
        return RetailerAcquisitionResponse.toRTRAcquisitionResponse(from)
    }
}
