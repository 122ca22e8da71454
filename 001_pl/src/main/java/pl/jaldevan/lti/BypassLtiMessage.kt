/*
 * Keeps the text of an unrecognised raw message, typed as both BypassMessage and LtiMessage.
 */
package pl.jaldevan.lti

import pl.jaldevan.protocol.shared.message.BypassMessage

class BypassLtiMessage(val unknownRawMessage: String) : BypassMessage, LtiMessage
