/*
 * Builds a ReversalRequest by copying posId and origTrxSeqCnt from its arguments without change or
 * checks. The factory keeps no state, so every call stands alone.
 */
package pl.jaldevan.lti.factory.request

import pl.jaldevan.lti.factory.LtiMessageArguments
import pl.jaldevan.lti.message.models.request.ReversalRequest
import pl.jaldevan.protocol.shared.message.factory.DomainRequestFactory

public class LtiReversalRequestFactory : DomainRequestFactory<ReversalRequest, LtiMessageArguments.ReversalRequestMessageArguments> {
    override fun create(arguments: LtiMessageArguments.ReversalRequestMessageArguments): ReversalRequest {
        return ReversalRequest(
            posId = arguments.posId,
            origTrxSeqCnt = arguments.origTrxSeqCnt
        )
    }
}
