/*
 * Maps a reversal response between its RTRReversalResponse form and RetailerReversalResponse. It
 * is listed in ResponseRetailerConverters, which reads the two type tokens declared here.
 */
package pl.jaldevan.retailer.converter.reversal

import pl.jaldevan.nexo.retailerapi.RTRReversalResponse
import pl.jaldevan.protocol.converter.Converter
import pl.jaldevan.retailer.message.response.RetailerReversalResponse

/**
 * Both directions delegate to the mapping functions on RetailerReversalResponse.
 */
internal class ReversalResponseConverter : Converter<RetailerReversalResponse, RTRReversalResponse> {

    /**
     * Both tokens feed the converter set's supportedDomainTypes and supportedRawTypes, so they
     * must match the classes converted below, one pair per converter.
     */
    override val domainType = RetailerReversalResponse::class

    override val rawType = RTRReversalResponse::class

    override fun convertRaw(from: RTRReversalResponse): RetailerReversalResponse {
        return RetailerReversalResponse.fromRTRReversalResponse(from)
    }

    override fun convertDomain(from: RetailerReversalResponse): RTRReversalResponse {
        return RetailerReversalResponse.toRTRReversalResponse(from)
    }
}
