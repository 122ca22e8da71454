/*
 * Binds the RawWriter type parameters to LtiRawMessageType and LtiRawMessageType.Raw, in that
 * order.
 */
package pl.jaldevan.lti.conversion.contract

import pl.jaldevan.lti.message.shared.LtiRawMessageType
import pl.jaldevan.protocol.converter.RawWriter

interface LtiRawWriter : RawWriter<LtiRawMessageType, LtiRawMessageType.Raw>
