/*
 * Implements DomainRequestFactory for final balance, mapping the matching arguments type onto a
 * FinalBalanceRequest in one create call.
 */
package pl.jaldevan.lti.factory.request

import pl.jaldevan.lti.factory.LtiMessageArguments
import pl.jaldevan.lti.message.models.request.FinalBalanceRequest
import pl.jaldevan.protocol.shared.message.factory.DomainRequestFactory

/**
 * Holds no fields, so any number of create calls give results that depend only on their own
 * arguments. No validation, defaulting or lookup happens before the request model is built.
 */
public class LtiFinalBalanceRequestFactory : DomainRequestFactory<FinalBalanceRequest, LtiMessageArguments.FinalBalanceRequestMessageArguments> {

    override fun create(arguments: LtiMessageArguments.FinalBalanceRequestMessageArguments): FinalBalanceRequest {
        // posId, trxSyncNumber and receiptFormat are copied as given. Nothing is checked or
        // defaulted here.
        return FinalBalanceRequest(
            posId = arguments.posId,
            trxSyncNumber = arguments.trxSyncNumber,
            receiptFormat = arguments.receiptFormat,
        )
    }

}
