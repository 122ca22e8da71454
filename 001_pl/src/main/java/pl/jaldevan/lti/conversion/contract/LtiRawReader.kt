/*
 * Binds the RawReader type parameters to LtiRawMessageType.Raw and LtiRawMessageType, in that
 * order.
 */
package pl.jaldevan.lti.conversion.contract

import pl.jaldevan.lti.message.shared.LtiRawMessageType
import pl.jaldevan.protocol.converter.RawReader

interface LtiRawReader : RawReader<LtiRawMessageType.Raw, LtiRawMessageType>
