/*
 * Builds an ArgenteaAlternativePaymentRequest from alternative-payment arguments for callers that
 * work through the DomainRequestFactory contract, without checking or converting any value.
 */
package pl.jaldevan.argentea.factory.request.altpay

import pl.jaldevan.argentea.factory.ArgenteaMessageArguments
import pl.jaldevan.argentea.message.request.altpay.ArgenteaAlternativePaymentRequest
import pl.jaldevan.protocol.shared.message.factory.DomainRequestFactory

class ArgenteaAlternativePaymnetRequestFactory :
        DomainRequestFactory<ArgenteaAlternativePaymentRequest, ArgenteaMessageArguments.AlternativePaymentMessageArguments> {
  /**
   * Copies five argument fields one to one; provider and providerCode are what this request adds
   * on top of the uid, additionalInfo and amount that the plain payment factory passes on.
   */
  override fun create(arguments: ArgenteaMessageArguments.AlternativePaymentMessageArguments): ArgenteaAlternativePaymentRequest {
    return ArgenteaAlternativePaymentRequest(
        uid = arguments.uid,
        additionalInfo = arguments.additionalInfo,
        amount = arguments.amount,
        provider = arguments.provider,
        providerCode = arguments.providerCode
    )
  }

}
