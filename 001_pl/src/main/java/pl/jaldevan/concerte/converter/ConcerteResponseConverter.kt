/*
 * Converts Concerte responses in both directions. Outgoing responses are encoded with toTlv and
 * wrapped in a Response, and incoming Response data is decoded back with domainMessage.
 */
package pl.jaldevan.concerte.converter

import pl.jaldevan.concerte.ConcerteResponse
import pl.jaldevan.concerte.conversion.domainMessage
import pl.jaldevan.concerte.conversion.toTlv
import pl.jaldevan.concerte.message.shared.ConcerteRawMessageType
import pl.jaldevan.protocol.converter.Converter

class ConcerteResponseConverter : Converter<ConcerteResponse, ConcerteRawMessageType.Response> {
    override val domainType = ConcerteResponse::class
    override val rawType = ConcerteRawMessageType.Response::class

    override fun convertDomain(from: ConcerteResponse): ConcerteRawMessageType.Response {
        return ConcerteRawMessageType.Response(from.toTlv())
    }

    override fun convertRaw(from: ConcerteRawMessageType.Response): ConcerteResponse {
        // A null result from domainMessage makes !! throw a NullPointerException, so undecodable
        // data never reaches the caller.
        return from.data.domainMessage()!!
    }
}
