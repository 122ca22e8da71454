/*
 * Reader contract that turns a Raw Concerte message into a typed ConcerteRawMessageType.
 */
package pl.jaldevan.concerte.conversion.contract

import pl.jaldevan.concerte.message.shared.ConcerteRawMessageType
import pl.jaldevan.protocol.converter.RawReader

interface ConcerteRawReader : RawReader<ConcerteRawMessageType.Raw, ConcerteRawMessageType>
