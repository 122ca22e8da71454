/*
 * Maps a transaction-status response between its retailer domain form and its raw RTR form. It
 * follows the same pattern as the request converter. Both methods forward to companion functions
 * on RetailerTransactionStatusResponse, so the mapping lives there and this class holds no state.
 */
package pl.jaldevan.retailer.converter.transactionstatus

import pl.jaldevan.nexo.retailerapi.RTRTransactionStatusResponse
import pl.jaldevan.protocol.converter.Converter
import pl.jaldevan.retailer.message.response.RetailerTransactionStatusResponse

/**
 * Converter for:
 * - [RetailerTransactionStatusResponse] (domain)
 * - [RTRTransactionStatusResponse] (raw)
 */
internal class TransactionStatusResponseConverter : Converter<RetailerTransactionStatusResponse, RTRTransactionStatusResponse> {
    override val domainType = RetailerTransactionStatusResponse::class
    override val rawType = RTRTransactionStatusResponse::class

    /**
     * This path turns a raw response into the domain type.
     */
    override fun convertRaw(from: RTRTransactionStatusResponse): RetailerTransactionStatusResponse {
        return RetailerTransactionStatusResponse.fromRTRTransactionStatusResponse(from)
    }

    /**
     * This path turns the domain response back into the raw RTR type.
     */
    override fun convertDomain(from: RetailerTransactionStatusResponse):RTRTransactionStatusResponse {
        return RetailerTransactionStatusResponse.toRTRTransactionStatusResponse(from)
    }
}
