/*
 * Narrows the generic raw/domain converter to Concerte types: convertDomain turns a
 * ConcerteMessage into a raw message type, and convertRaw reverses it.
 */
package pl.jaldevan.concerte.conversion.contract

import pl.jaldevan.concerte.ConcerteMessage
import pl.jaldevan.concerte.message.shared.ConcerteRawMessageType
import pl.jaldevan.protocol.converter.RawDomainConverter

interface ConcerteRawDomainConverter :
    RawDomainConverter<ConcerteRawMessageType, ConcerteMessage> {
    override fun convertDomain(from: ConcerteMessage): ConcerteRawMessageType
    override fun convertRaw(from: ConcerteRawMessageType): ConcerteMessage
}
