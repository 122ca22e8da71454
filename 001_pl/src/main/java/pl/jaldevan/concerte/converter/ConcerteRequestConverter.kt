/*
 * Converts Concerte requests in both directions. Outgoing requests are encoded with toTlv and
 * wrapped in a Request, and incoming Request data is decoded back with domainMessage.
 */
package pl.jaldevan.concerte.converter

import pl.jaldevan.concerte.ConcerteRequest
import pl.jaldevan.concerte.conversion.domainMessage
import pl.jaldevan.concerte.conversion.toTlv
import pl.jaldevan.concerte.message.shared.ConcerteRawMessageType
import pl.jaldevan.protocol.converter.Converter

class ConcerteRequestConverter : Converter<ConcerteRequest, ConcerteRawMessageType.Request> {
    override val domainType = ConcerteRequest::class
    override val rawType = ConcerteRawMessageType.Request::class

    override fun convertDomain(from: ConcerteRequest): ConcerteRawMessageType.Request {
        return ConcerteRawMessageType.Request(from.toTlv())
    }

    override fun convertRaw(from: ConcerteRawMessageType.Request): ConcerteRequest {
        // If domainMessage yields null for this data, !! throws a NullPointerException instead of
        // returning.
        return from.data.domainMessage()!!
    }
}
