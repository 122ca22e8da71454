/*
 * Routes a retailer request to the payment or reversal validator by its runtime type and returns
 * that validator's verdict. Requests of any other type are rejected.
 */
package pl.jaldevan.nepting.conversion.extension.validator

import pl.jaldevan.protocol.analyze.DomainMessageValidator
import pl.jaldevan.retailer.RetailerRequest
import pl.jaldevan.retailer.message.request.RetailerPaymentRequest
import pl.jaldevan.retailer.message.request.RetailerReversalRequest

class NeptingRequestValidator(
    private val paymentValidator: NeptingPaymentRequestValidator,
    private val reversalValidator: NeptingReversalRequestValidator
) : DomainMessageValidator<RetailerRequest> {
    override fun validate(domainMessage: RetailerRequest): Boolean {
        // The is branches smart-cast the message, so each delegate receives its concrete request
        // type.
        return when (domainMessage){
            is RetailerPaymentRequest -> paymentValidator.validate(domainMessage)
            is RetailerReversalRequest -> reversalValidator.validate(domainMessage)
            else -> false
        }
    }
}
