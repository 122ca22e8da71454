/*
 * Maps a reversal request between its RTRReversalRequest form and RetailerReversalRequest. It is
 * listed in RequestRetailerConverters, which reads the two type tokens declared here.
 */
package pl.jaldevan.retailer.converter.reversal

import pl.jaldevan.nexo.retailerapi.RTRReversalRequest
import pl.jaldevan.protocol.converter.Converter
import pl.jaldevan.retailer.message.request.RetailerReversalRequest

/**
 * Both directions delegate to the mapping functions on RetailerReversalRequest.
 */
internal class ReversalRequestConverter : Converter<RetailerReversalRequest, RTRReversalRequest> {

    /**
     * Both tokens feed the converter set's supportedDomainTypes and supportedRawTypes, so they
     * must match the classes converted below.
     */
    override val domainType = RetailerReversalRequest::class

    override val rawType = RTRReversalRequest::class

    override fun convertRaw(from: RTRReversalRequest): RetailerReversalRequest {
        return RetailerReversalRequest.fromRTRReversalRequest(from)
    }

    override fun convertDomain(from: RetailerReversalRequest): RTRReversalRequest {
        return RetailerReversalRequest.toRTRReversalRequest(from)
    }
}
