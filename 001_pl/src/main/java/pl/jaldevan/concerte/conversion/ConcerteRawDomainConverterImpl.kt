/*
 * Converts between raw Concerte messages and domain ConcerteMessage objects by handing each
 * message to a converter looked up in the injected ConcerteConverterSet. Raw input is dispatched
 * by its runtime class and domain input by the message instance. Each direction writes a debug log
 * line only after the chosen converter has returned.
 */
package pl.jaldevan.concerte.conversion

import kotlin.reflect.KClass

import pl.jaldevan.concerte.ConcerteMessage
import pl.jaldevan.concerte.conversion.contract.ConcerteRawDomainConverter
import pl.jaldevan.concerte.converter.ConcerteConverterSet
import pl.jaldevan.concerte.message.shared.ConcerteRawMessageType
import pl.jaldevan.util.logger.Logger

class ConcerteRawDomainConverterImpl(
    private val converterSet: ConcerteConverterSet,
) : ConcerteRawDomainConverter {

    /**
     * Declares the domain and raw types this converter translates between.
     */
    override val domainType: KClass<ConcerteMessage> = ConcerteMessage::class
    override val rawType: KClass<ConcerteRawMessageType> = ConcerteRawMessageType::class

    override fun convertRaw(from: ConcerteRawMessageType): ConcerteMessage =
        findRawMessageConverter(from)

    /**
     * The converter is chosen by the runtime class of the raw message.
     */
    private fun findRawMessageConverter(messageType: ConcerteRawMessageType): ConcerteMessage =
        converterSet.findByRawMessageType(messageType::class)
            .convertRaw(messageType).also {
                // Runs inside also, after convertRaw returns, so a converter that throws leaves no
                // log entry.
                Logger.d("${this::class.simpleName} trying to convertRaw request")
            }

    /**
     * The lookup receives the message instance rather than its class; how it is matched is up to
     * the converter set.
     */
    override fun convertDomain(from: ConcerteMessage): ConcerteRawMessageType =
        converterSet.findByDomainMessageType(from)
            .convertDomain(from).also {
                Logger.d("${this::class.simpleName} trying to convertDomain request")
            }
}
