/*
 * Maps a payment response between its RTRPaymentResponse form and RetailerPaymentResponse. It is
 * listed in ResponseRetailerConverters, which reads the two type tokens declared here.
 */
package pl.jaldevan.retailer.converter.payment

import pl.jaldevan.nexo.retailerapi.RTRPaymentResponse
import pl.jaldevan.protocol.converter.Converter
import pl.jaldevan.retailer.message.response.RetailerPaymentResponse

/**
 * Both directions delegate to the mapping functions on RetailerPaymentResponse.
 */
internal class PaymentResponseConverter : Converter<RetailerPaymentResponse, RTRPaymentResponse> {

    /**
     * Both tokens are collected by the converter set's supportedDomainTypes and supportedRawTypes,
     * so they must match the classes converted below.
     */
    override val domainType = RetailerPaymentResponse::class

    override val rawType = RTRPaymentResponse::class

    override fun convertRaw(from: RTRPaymentResponse): RetailerPaymentResponse {
        return RetailerPaymentResponse.fromRTRRetailerPaymentResponse(from)
    }

    override fun convertDomain(from: RetailerPaymentResponse): RTRPaymentResponse {
        return RetailerPaymentResponse.toRTRRetailerPaymentResponse(from)
    }
}
