/*
 * Converts card acquisition requests between RTRCardAcquisitionRequest and
 * RetailerAcquisitionRequest. The class holds no state, and each direction hands the whole object
 * to a function on RetailerAcquisitionRequest, so changes to the field mapping belong there.
 */
package pl.jaldevan.retailer.converter.acquisition

import pl.jaldevan.nexo.retailerapi.RTRCardAcquisitionRequest
import pl.jaldevan.protocol.converter.Converter
import pl.jaldevan.retailer.message.request.RetailerAcquisitionRequest

internal class AcquisitionRequestConverter : Converter<RetailerAcquisitionRequest, RTRCardAcquisitionRequest> {

    /**
     * Domain and raw class references match the generic parameters above.
     */
    override val domainType = RetailerAcquisitionRequest::class

    override val rawType = RTRCardAcquisitionRequest::class

    override fun convertRaw(from: RTRCardAcquisitionRequest): RetailerAcquisitionRequest {
        return RetailerAcquisitionRequest.fromRTRAcquisitionRequest(from)
    }

    override fun convertDomain(from: RetailerAcquisitionRequest): RTRCardAcquisitionRequest {
        return RetailerAcquisitionRequest.toRTRAcquisitionRequest(from)
    }
}
