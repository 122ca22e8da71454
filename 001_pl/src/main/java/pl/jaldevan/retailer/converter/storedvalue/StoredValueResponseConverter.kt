/*
 * Maps a stored-value response between the retailer domain type and the raw RTR message. Each
 * direction calls a companion function on RetailerStoredValueResponse, so any change to the field
 * mapping belongs there, not here.
 */
package pl.jaldevan.retailer.converter.storedvalue

import pl.jaldevan.nexo.retailerapi.RTRStoredValueResponse
import pl.jaldevan.protocol.converter.Converter
import pl.jaldevan.retailer.message.response.RetailerStoredValueResponse

/**
 * Converter for:
 * - [RetailerStoredValueResponse] (domain)
 * - [RTRStoredValueResponse] (raw)
 */
internal class StoredValueResponseConverter : Converter<RetailerStoredValueResponse, RTRStoredValueResponse> {
    override val domainType = RetailerStoredValueResponse::class
    override val rawType = RTRStoredValueResponse::class

    /**
     * Takes the incoming raw response and builds the domain response through the companion
     * factory.
     */
    override fun convertRaw(from: RTRStoredValueResponse): RetailerStoredValueResponse {
        return RetailerStoredValueResponse.fromRTRStoredValueResponse(from)
    }

    override fun convertDomain(from: RetailerStoredValueResponse): RTRStoredValueResponse {
        return RetailerStoredValueResponse.toRTRStoredValueResponse(from)
    }

}
