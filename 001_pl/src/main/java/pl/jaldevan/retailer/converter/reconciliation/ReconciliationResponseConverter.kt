/*
 * Maps a reconciliation response between its RTRReconciliationResponse form and
 * RetailerReconciliationResponse. It is listed in ResponseRetailerConverters, which collects the
 * two type tokens declared here to know which types it supports.
 */
package pl.jaldevan.retailer.converter.reconciliation

import pl.jaldevan.nexo.retailerapi.RTRReconciliationResponse
import pl.jaldevan.protocol.converter.Converter
import pl.jaldevan.retailer.message.response.RetailerReconciliationResponse

/**
 * Both directions delegate to the mapping functions on RetailerReconciliationResponse.
 */
internal class ReconciliationResponseConverter : Converter<RetailerReconciliationResponse, RTRReconciliationResponse> {

    /**
     * These tokens feed the converter set's supported types, so they must name the classes
     * convertRaw and convertDomain take and return.
     */
    override val domainType = RetailerReconciliationResponse::class

    override val rawType = RTRReconciliationResponse::class

    override fun convertRaw(from: RTRReconciliationResponse): RetailerReconciliationResponse {
        return RetailerReconciliationResponse.fromRTRReconciliationResponse(from)
    }

    override fun convertDomain(from: RetailerReconciliationResponse): RTRReconciliationResponse {
        return RetailerReconciliationResponse.toRTRReconciliationResponse(from)
    }
}
