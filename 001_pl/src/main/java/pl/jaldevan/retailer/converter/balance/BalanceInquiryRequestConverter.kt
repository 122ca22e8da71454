/*
 * Converts balance inquiry requests between RTRBalanceInquiryRequest and
 * RetailerBalanceInquiryRequest. Both directions call functions on RetailerBalanceInquiryRequest,
 * which own the field mapping, and the converter itself keeps no state.
 */
package pl.jaldevan.retailer.converter.balance

import pl.jaldevan.nexo.retailerapi.RTRBalanceInquiryRequest
import pl.jaldevan.protocol.converter.Converter
import pl.jaldevan.retailer.message.request.RetailerBalanceInquiryRequest

internal class BalanceInquiryRequestConverter : Converter<RetailerBalanceInquiryRequest, RTRBalanceInquiryRequest> {

    override val domainType = RetailerBalanceInquiryRequest::class

    override val rawType = RTRBalanceInquiryRequest::class

    override fun convertRaw(from: RTRBalanceInquiryRequest): RetailerBalanceInquiryRequest {
        return RetailerBalanceInquiryRequest.fromRTRBalanceInquiryRequest(from)
    }

    override fun convertDomain(from: RetailerBalanceInquiryRequest): RTRBalanceInquiryRequest {
        // Outbound goes through the static-style toRTRBalanceInquiryRequest, unlike the response
        // converter, which calls its function on the domain instance.
        return RetailerBalanceInquiryRequest.toRTRBalanceInquiryRequest(from)
    }
}
