/*
 * Marks raw message text as an LTI request, an LTI response or unsorted raw data, each built on
 * the matching RawMessage base.
 */
package pl.jaldevan.lti.message.shared

import pl.jaldevan.protocol.shared.message.RawMessage

sealed interface LtiRawMessageType : RawMessage {

    class LtiRequest(override val data: String) : RawMessage.RawRequest(data), LtiRawMessageType

    class LtiResponse(override val data: String) : RawMessage.RawResponse(data), LtiRawMessageType

    class Raw(override val data: String) : RawMessage.Raw(data), LtiRawMessageType
}
