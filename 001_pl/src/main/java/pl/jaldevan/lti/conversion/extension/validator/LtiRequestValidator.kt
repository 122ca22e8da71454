/*
 * Declares a DomainMessageValidator typed to RetailerPaymentRequest, so it fits wherever that
 * validator contract is expected.
 */
package pl.jaldevan.lti.conversion.extension.validator

import pl.jaldevan.protocol.analyze.DomainMessageValidator
import pl.jaldevan.retailer.message.request.RetailerPaymentRequest

class LtiRequestValidator : DomainMessageValidator<RetailerPaymentRequest> {
    override fun validate(domainMessage: RetailerPaymentRequest): Boolean {
        TODO("Not yet implemented")
    }
}
