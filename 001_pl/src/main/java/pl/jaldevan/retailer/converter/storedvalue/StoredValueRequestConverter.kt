/*
 * Maps a stored-value request between the retailer domain type and the raw RTR message. Both
 * directions delegate to companion functions on RetailerStoredValueRequest, so this class keeps no
 * state and holds no mapping rules of its own.
 */
package pl.jaldevan.retailer.converter.storedvalue

import pl.jaldevan.nexo.retailerapi.RTRStoredValueRequest
import pl.jaldevan.protocol.converter.Converter
import pl.jaldevan.retailer.message.request.RetailerStoredValueRequest

/**
 * Converter for:
 * - [RetailerStoredValueRequest] (domain)
 * - [RTRStoredValueRequest] (raw)
 */
internal class StoredValueRequestConverter : Converter<RetailerStoredValueRequest, RTRStoredValueRequest> {
    /**
     * The two type properties give the KClass of each side, matching the generic parameters.
     */
    override val domainType = RetailerStoredValueRequest::class
    override val rawType = RTRStoredValueRequest::class

    override fun convertRaw(from: RTRStoredValueRequest): RetailerStoredValueRequest {
        return RetailerStoredValueRequest.fromRTRStoredValueRequest(from)
    }

    /**
     * This is the inverse of convertRaw, using the paired companion function on the domain type.
     */
    override fun convertDomain(from: RetailerStoredValueRequest): RTRStoredValueRequest {
        return RetailerStoredValueRequest.toRTRStoredValueRequest(from)
    }
}
