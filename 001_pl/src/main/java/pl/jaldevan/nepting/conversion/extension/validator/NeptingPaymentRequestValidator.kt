/*
 * Accepts a retailer payment request when at least one of its payment instruments has the Nepting
 * instrument type.
 */
package pl.jaldevan.nepting.conversion.extension.validator

import pl.jaldevan.nepting.conversion.extension.RetailerToNeptingUtils
import pl.jaldevan.protocol.analyze.DomainMessageValidator
import pl.jaldevan.retailer.message.request.RetailerPaymentRequest

class NeptingPaymentRequestValidator : DomainMessageValidator<RetailerPaymentRequest> {
    override fun validate(domainMessage: RetailerPaymentRequest): Boolean {
        // Missing payment data, a missing instrument list or an empty list makes the chain yield
        // null, so the request is rejected.
        return domainMessage.paymentData?.paymentInstrumentData?.firstOrNull {
            it.paymentInstrumentType == RetailerToNeptingUtils.NEPTING_INSTRUMENT_TYPE
        } != null
    }
}
