/*
 * Creates the reversal request for an alternative payment through DomainRequestFactory; the class
 * is internal, so only this module can build it directly.
 */
package pl.jaldevan.argentea.factory.request.altpay

import pl.jaldevan.argentea.factory.ArgenteaMessageArguments
import pl.jaldevan.argentea.message.request.altpay.ArgenteaAlternativeReversalRequest
import pl.jaldevan.protocol.shared.message.factory.DomainRequestFactory

internal class ArgenteaAlternativeReversalRequestFactory :
  DomainRequestFactory<ArgenteaAlternativeReversalRequest, ArgenteaMessageArguments.AlternativeReversalRequestMessageArguments> {

  /**
   * Only uid is copied from the arguments, and unlike the voucher reversal factory no
   * additionalInfo is passed on.
   */
  override fun create(arguments: ArgenteaMessageArguments.AlternativeReversalRequestMessageArguments) =
      ArgenteaAlternativeReversalRequest(
          uid = arguments.uid
      )
}
