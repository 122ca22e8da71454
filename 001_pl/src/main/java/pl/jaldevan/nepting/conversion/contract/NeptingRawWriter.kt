/*
 * Specialises RawWriter with the reader's two Nepting types in reverse order.
 */
package pl.jaldevan.nepting.conversion.contract

import pl.jaldevan.nepting.message.shared.NeptingRawMessageType
import pl.jaldevan.protocol.converter.RawWriter

interface NeptingRawWriter : RawWriter<NeptingRawMessageType, NeptingRawMessageType.Raw>
