/*
 * Maps a reconciliation request between its RTRReconciliationRequest form and
 * RetailerReconciliationRequest. It is listed in RequestRetailerConverters, which collects the two
 * type tokens declared here to know which types it supports.
 */
package pl.jaldevan.retailer.converter.reconciliation

import pl.jaldevan.nexo.retailerapi.RTRReconciliationRequest
import pl.jaldevan.protocol.converter.Converter
import pl.jaldevan.retailer.message.request.RetailerReconciliationRequest

/**
 * Both directions delegate to the mapping functions on RetailerReconciliationRequest.
 */
internal class ReconciliationRequestConverter : Converter<RetailerReconciliationRequest, RTRReconciliationRequest> {

    /**
     * These tokens feed the converter set's supported types, so they must name the classes
     * convertRaw and convertDomain take and return.
     */
    override val domainType = RetailerReconciliationRequest::class

    override val rawType = RTRReconciliationRequest::class

    override fun convertRaw(from: RTRReconciliationRequest): RetailerReconciliationRequest {
        return RetailerReconciliationRequest.fromRTRReconciliationRequest(from)
    }

    override fun convertDomain(from: RetailerReconciliationRequest): RTRReconciliationRequest {
        return RetailerReconciliationRequest.toRTRReconciliationRequest(from)
    }
}
