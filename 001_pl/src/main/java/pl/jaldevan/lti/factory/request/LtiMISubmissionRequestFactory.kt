/*
 * Implements DomainRequestFactory for MISubmissionRequest, mapping the matching arguments type
 * onto the request model in a single create call. The factory keeps no state between calls and
 * does no lookups.
 */
package pl.jaldevan.lti.factory.request

import pl.jaldevan.lti.factory.LtiMessageArguments
import pl.jaldevan.lti.message.models.request.MISubmissionRequest
import pl.jaldevan.protocol.shared.message.factory.DomainRequestFactory

public class LtiMISubmissionRequestFactory : DomainRequestFactory<MISubmissionRequest, LtiMessageArguments.MISubmissionRequestMessageArguments> {
    override fun create(arguments: LtiMessageArguments.MISubmissionRequestMessageArguments): MISubmissionRequest {
        // Only posId and the receipt format are sent, and nothing is validated here.
        return MISubmissionRequest(
            posId = arguments.posId,
            receiptFormat = arguments.receiptFormat,
        )
    }

}
