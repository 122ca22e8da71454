/*
 * Maps a payment request between its RTRPaymentRequest form and RetailerPaymentRequest. It is
 * listed in RequestRetailerConverters, which reads the two type tokens declared here.
 */
package pl.jaldevan.retailer.converter.payment

import pl.jaldevan.nexo.retailerapi.RTRPaymentRequest
import pl.jaldevan.protocol.converter.Converter
import pl.jaldevan.retailer.message.request.RetailerPaymentRequest

/**
 * Both directions delegate to the mapping functions on RetailerPaymentRequest.
 */
internal class PaymentRequestConverter : Converter<RetailerPaymentRequest, RTRPaymentRequest> {

    /**
     * These tokens feed supportedDomainTypes and supportedRawTypes of the converter set, so they
     * name the classes converted below.
     */
    override val domainType = RetailerPaymentRequest::class

    override val rawType = RTRPaymentRequest::class

    override fun convertRaw(from: RTRPaymentRequest): RetailerPaymentRequest {
        return RetailerPaymentRequest.fromRTRRetailerPaymentRequest(from)
    }

    override fun convertDomain(from: RetailerPaymentRequest): RTRPaymentRequest {
        return RetailerPaymentRequest.toRTRRetailerPaymentRequest(from)
    }
}
