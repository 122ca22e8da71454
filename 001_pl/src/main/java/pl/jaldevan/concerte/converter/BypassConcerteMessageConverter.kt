/*
 * Passes bypass messages through without decoding them: the domain side's message becomes the Raw
 * data, and convertRaw wraps that data back into a bypass message.
 */
package pl.jaldevan.concerte.converter

import pl.jaldevan.concerte.ConcerteBypassMessage
import pl.jaldevan.concerte.message.shared.ConcerteRawMessageType
import pl.jaldevan.protocol.converter.Converter

class BypassConcerteMessageConverter :
    Converter<ConcerteBypassMessage, ConcerteRawMessageType.Raw> {
    /**
     * These two class references are what ConcerteConverterSet reports as supported types.
     */
    override val domainType = ConcerteBypassMessage::class
    override val rawType = ConcerteRawMessageType.Raw::class

    override fun convertDomain(from: ConcerteBypassMessage): ConcerteRawMessageType.Raw {
        return ConcerteRawMessageType.Raw(from.message)
    }

    override fun convertRaw(from: ConcerteRawMessageType.Raw): ConcerteBypassMessage {
        return ConcerteBypassMessage(from.data)
    }
}
