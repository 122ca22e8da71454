/*
 * Maps a transaction-status request between its retailer domain form and its raw RTR form. The
 * converter holds no state: both conversions forward to companion functions on
 * RetailerTransactionStatusRequest, which own the field-by-field mapping.
 */
package pl.jaldevan.retailer.converter.transactionstatus

import pl.jaldevan.nexo.retailerapi.RTRTransactionStatusRequest
import pl.jaldevan.protocol.converter.Converter
import pl.jaldevan.retailer.message.request.RetailerTransactionStatusRequest

/**
 * Converter for:
 * - [RetailerTransactionStatusRequest] (domain)
 * - [RTRTransactionStatusRequest] (raw)
 */
internal class TransactionStatusRequestConverter : Converter<RetailerTransactionStatusRequest, RTRTransactionStatusRequest> {
    /**
     * These KClass values name the domain and raw sides and match the generic parameters.
     */
    override val domainType = RetailerTransactionStatusRequest::class
    override val rawType = RTRTransactionStatusRequest::class

    override fun convertRaw(from: RTRTransactionStatusRequest): RetailerTransactionStatusRequest {
        return RetailerTransactionStatusRequest.fromRTRTransactionStatusRequest(from)
    }

    /**
     * This is the reverse of convertRaw and should stay consistent with it.
     */
    override fun convertDomain(from: RetailerTransactionStatusRequest):RTRTransactionStatusRequest {
        return RetailerTransactionStatusRequest.toRTRTransactionStatusRequest(from)
    }
}
