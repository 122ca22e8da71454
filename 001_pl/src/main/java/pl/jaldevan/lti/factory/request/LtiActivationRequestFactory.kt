/*
 * Turns activation arguments into an ActivationRequest with posId, language and receiptFormat in
 * create. No other source is read, and no state is kept between calls.
 */
package pl.jaldevan.lti.factory.request

import pl.jaldevan.lti.factory.LtiMessageArguments
import pl.jaldevan.lti.message.models.request.ActivationRequest
import pl.jaldevan.protocol.shared.message.factory.DomainRequestFactory

public class LtiActivationRequestFactory : DomainRequestFactory<ActivationRequest, LtiMessageArguments.ActivationRequestMessageArguments> {

    /**
     * A null or empty value in the arguments reaches the request exactly as given, because nothing
     * here checks it.
     */
    override fun create(arguments: LtiMessageArguments.ActivationRequestMessageArguments): ActivationRequest {
        // Every argument keeps its name.
        return ActivationRequest(
            posId = arguments.posId,
            language = arguments.language,
            receiptFormat = arguments.receiptFormat,
        )
    }

}
