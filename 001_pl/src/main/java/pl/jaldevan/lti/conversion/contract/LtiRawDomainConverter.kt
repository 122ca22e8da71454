/*
 * Binds RawDomainConverter to LtiRawMessageType as the raw type and LtiMessage as the domain type.
 */
package pl.jaldevan.lti.conversion.contract

import pl.jaldevan.lti.LtiMessage
import pl.jaldevan.lti.message.shared.LtiRawMessageType
import pl.jaldevan.protocol.converter.RawDomainConverter

interface LtiRawDomainConverter : RawDomainConverter<LtiRawMessageType, LtiMessage>
