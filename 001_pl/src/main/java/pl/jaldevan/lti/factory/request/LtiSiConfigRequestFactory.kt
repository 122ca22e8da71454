package pl.jaldevan.lti.factory.request

import pl.jaldevan.lti.factory.LtiMessageArguments
import pl.jaldevan.lti.message.models.request.SiConfigRequest
import pl.jaldevan.protocol.shared.message.factory.DomainRequestFactory

public class LtiSiConfigRequestFactory : DomainRequestFactory<SiConfigRequest, LtiMessageArguments.SiConfigRequestMessageArguments> {
    override fun create(arguments: LtiMessageArguments.SiConfigRequestMessageArguments): SiConfigRequest {
        // Same shape as the MI submission request: posId plus receiptFormat, with no validation.
        return SiConfigRequest(
            posId = arguments.posId,
            receiptFormat = arguments.receiptFormat,
        )
    }
}
