/*
 * Writer contract that turns any ConcerteRawMessageType, including Raw itself, back into the Raw
 * form.
 */
package pl.jaldevan.concerte.conversion.contract

import pl.jaldevan.concerte.message.shared.ConcerteRawMessageType
import pl.jaldevan.protocol.converter.RawWriter

interface ConcerteRawWriter : RawWriter<ConcerteRawMessageType, ConcerteRawMessageType.Raw> {
    override fun write(rawType: ConcerteRawMessageType): ConcerteRawMessageType.Raw
}
