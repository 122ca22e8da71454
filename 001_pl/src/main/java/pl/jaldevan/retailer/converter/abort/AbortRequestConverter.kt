/*
 * Converts abort requests between RTRAbortRequest and RetailerAbortRequest. Both directions call
 * static-style functions on RetailerAbortRequest, so the field mapping lives there and this class
 * only binds the type pair.
 */
package pl.jaldevan.retailer.converter.abort

import pl.jaldevan.nexo.retailerapi.RTRAbortRequest
import pl.jaldevan.protocol.converter.Converter
import pl.jaldevan.retailer.message.request.RetailerAbortRequest

internal class AbortRequestConverter : Converter<RetailerAbortRequest, RTRAbortRequest> {

    /**
     * These two class references name the same classes as the generic parameters.
     */
    override val domainType = RetailerAbortRequest::class

    override val rawType = RTRAbortRequest::class

    override fun convertRaw(from: RTRAbortRequest): RetailerAbortRequest {
        return RetailerAbortRequest.fromRTRAbortRequest(from)
    }

    override fun convertDomain(from: RetailerAbortRequest): RTRAbortRequest {
        return RetailerAbortRequest.toRTRAbortRequest(from)
    }
}
