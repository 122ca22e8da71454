/*
 * Accepts a retailer reversal request when the instrument type in its extension block equals the
 * check instrument type value. The comparison uses Kotlin equality, so a missing extension block
 * is compared as null.
 */
package pl.jaldevan.nepting.conversion.extension.validator

import pl.jaldevan.nexo.retailerapi.RTRPaymentInstrumentType
import pl.jaldevan.protocol.analyze.DomainMessageValidator
import pl.jaldevan.retailer.message.request.RetailerReversalRequest

class NeptingReversalRequestValidator: DomainMessageValidator<RetailerReversalRequest> {
    override fun validate(domainMessage: RetailerReversalRequest): Boolean {
        return domainMessage.marketpayPaymentExtensions?.paymentInstrumentType == RTRPaymentInstrumentType.CHECK.value
    }
}
