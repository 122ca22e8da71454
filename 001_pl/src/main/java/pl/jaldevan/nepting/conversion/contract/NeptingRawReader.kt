/*
 * Specialises RawReader with NeptingRawMessageType.Raw and NeptingRawMessageType as its type
 * arguments.
 */
package pl.jaldevan.nepting.conversion.contract

import pl.jaldevan.nepting.message.shared.NeptingRawMessageType
import pl.jaldevan.protocol.converter.RawReader

interface NeptingRawReader : RawReader<NeptingRawMessageType.Raw, NeptingRawMessageType>
