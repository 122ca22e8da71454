/*
 * Creates a PinpadInformationRequest that carries only the posId from its arguments. create reads
 * nothing else, and the factory holds no state between calls.
 */
package pl.jaldevan.lti.factory.request

import pl.jaldevan.lti.factory.LtiMessageArguments
import pl.jaldevan.lti.message.models.request.PinpadInformationRequest
import pl.jaldevan.protocol.shared.message.factory.DomainRequestFactory

public class LtiPinPadInformationRequestFactory : DomainRequestFactory<PinpadInformationRequest, LtiMessageArguments.PinPadInformationRequestMessageArguments> {
    override fun create(arguments: LtiMessageArguments.PinPadInformationRequestMessageArguments): PinpadInformationRequest {
        return PinpadInformationRequest(posId = arguments.posId)
    }
}
