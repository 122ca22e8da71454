/*
 * Marks domain messages as LTI, treating any LtiMessage or any LtiRawMessageType as belonging to
 * the same protocol.
 */
package pl.jaldevan.lti

import pl.jaldevan.lti.message.shared.LtiRawMessageType
import pl.jaldevan.protocol.shared.message.DomainMessage
import pl.jaldevan.protocol.shared.message.RawMessage

interface LtiMessage : DomainMessage {
    override fun isSameProtocol(message: DomainMessage): Boolean = message is LtiMessage

    override fun isSameProtocol(message: RawMessage): Boolean = message is LtiRawMessageType
}
