/*
 * Joins the response, request and bypass converters into one converter set. It also reports which
 * domain and raw message classes those converters cover.
 */
package pl.jaldevan.concerte.converter

import kotlin.reflect.KClass

import pl.jaldevan.concerte.ConcerteBypassMessage
import pl.jaldevan.concerte.ConcerteMessage
import pl.jaldevan.concerte.ConcerteRequest
import pl.jaldevan.concerte.ConcerteResponse
import pl.jaldevan.concerte.message.shared.ConcerteRawMessageType
import pl.jaldevan.protocol.converter.Converter
import pl.jaldevan.protocol.shared.ConvertersSet

/**
 * Set membership is delegated to setOf, so a converter passed twice as an equal instance counts
 * only once.
 */
class ConcerteConverterSet(
    responseConverter: Converter<out ConcerteResponse, ConcerteRawMessageType.Response>,
    requestConverter: Converter<out ConcerteRequest, ConcerteRawMessageType.Request>,
    bypassConverter: Converter<ConcerteBypassMessage, ConcerteRawMessageType.Raw>,
) : ConvertersSet<ConcerteRawMessageType, ConcerteMessage>,
    Set<Converter<out ConcerteMessage, out ConcerteRawMessageType>> by setOf(
        responseConverter,
        requestConverter,
        bypassConverter,
    ) {
    /**
     * Collects each converter's domainType; toSet removes repeats, so the result may have fewer
     * than three entries.
     */
    override fun supportedDomainTypes(): Set<KClass<out ConcerteMessage>> {
        return this.map { it.domainType }.toSet()
    }

    /**
     * Same as above for rawType, giving the Request, Response and Raw wrappers when all three
     * converters differ.
     */
    override fun supportedRawTypes(): Set<KClass<out ConcerteRawMessageType>> {
        return this.map { it.rawType }.toSet()
    }
}
