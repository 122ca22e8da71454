/*
 * Turns payment message arguments into an ArgenteaPaymentRequest by copying uid, additionalInfo
 * and amount unchanged, so callers reach it only through the shared DomainRequestFactory contract.
 */
package pl.jaldevan.argentea.factory.request

import pl.jaldevan.argentea.factory.ArgenteaMessageArguments
import pl.jaldevan.argentea.message.request.ArgenteaPaymentRequest
import pl.jaldevan.protocol.shared.message.factory.DomainRequestFactory

class PaymentRequestFactory
    : DomainRequestFactory<ArgenteaPaymentRequest,
        ArgenteaMessageArguments.PaymentRequestMessageArguments> {
    // No validation or conversion happens here; whatever the arguments hold, including any amount
    // value, goes straight into the request.
    override fun create(arguments: ArgenteaMessageArguments.PaymentRequestMessageArguments): ArgenteaPaymentRequest =
        ArgenteaPaymentRequest(
            uid = arguments.uid,
            additionalInfo = arguments.additionalInfo,
            amount = arguments.amount
        )
}
