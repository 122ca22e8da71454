package pl.jaldevan.lti.factory.request

import pl.jaldevan.lti.factory.LtiMessageArguments
import pl.jaldevan.lti.message.models.request.ActivationRequest
import pl.jaldevan.protocol.shared.message.factory.DomainRequestFactory

public class LtiActivationRequestFactory : DomainRequestFactory<ActivationRequest, LtiMessageArguments.ActivationRequestMessageArguments> {

    override fun create(arguments: LtiMessageArguments.ActivationRequestMessageArguments): ActivationRequest {
        // The argument named language fills posLanguage and receiptFormat fills
        // transactionReceiptFormat. posId keeps its name.
        return ActivationRequest(
            posId = arguments.posId,
            posLanguage = arguments.language,
            transactionReceiptFormat = arguments.receiptFormat,
        )
    }

}
