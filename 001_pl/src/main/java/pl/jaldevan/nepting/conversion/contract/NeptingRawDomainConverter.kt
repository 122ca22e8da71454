/*
 * Fixes the generic RawDomainConverter to Nepting types, pairing NeptingRawMessageType with the
 * NeptingMessage domain model.
 */
package pl.jaldevan.nepting.conversion.contract

import pl.jaldevan.nepting.NeptingMessage
import pl.jaldevan.nepting.message.shared.NeptingRawMessageType
import pl.jaldevan.protocol.converter.RawDomainConverter

interface NeptingRawDomainConverter : RawDomainConverter<NeptingRawMessageType, NeptingMessage>
