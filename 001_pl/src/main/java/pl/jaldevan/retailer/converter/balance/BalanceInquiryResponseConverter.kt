/*
 * Converts balance inquiry responses between RTRBalanceInquiryResponse and
 * RetailerBalanceInquiryResponse. Inbound uses a factory function on the domain class and outbound
 * a function called on the domain instance, and the converter holds no state.
 */
package pl.jaldevan.retailer.converter.balance

import pl.jaldevan.nexo.retailerapi.RTRBalanceInquiryResponse
import pl.jaldevan.protocol.converter.Converter
import pl.jaldevan.retailer.message.response.RetailerBalanceInquiryResponse

internal class BalanceInquiryResponseConverter : Converter<RetailerBalanceInquiryResponse, RTRBalanceInquiryResponse> {

    override val domainType = RetailerBalanceInquiryResponse::class

    override val rawType = RTRBalanceInquiryResponse::class

    override fun convertRaw(from: RTRBalanceInquiryResponse): RetailerBalanceInquiryResponse {
        // The raw response is handed over whole, and this class adds no checks before mapping.
        return RetailerBalanceInquiryResponse.fromRTRBalanceInquiryResponse(from)
    }

    override fun convertDomain(from: RetailerBalanceInquiryResponse): RTRBalanceInquiryResponse {
        return from.toRTRBalanceInquiryResponse()
    }
}
