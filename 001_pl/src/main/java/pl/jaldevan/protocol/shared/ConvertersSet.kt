/*
 * Holds converters between one raw and one domain message family and looks them up by a domain
 * message's runtime class or by a raw class, throwing ConverterNotFoundException when nothing
 * matches.
 */
package pl.jaldevan.protocol.shared

import kotlin.reflect.KClass

import pl.jaldevan.protocol.converter.Converter
import pl.jaldevan.protocol.converter.exception.ConverterNotFoundException
import pl.jaldevan.protocol.shared.message.DomainMessage

interface ConvertersSet<Raw : Any, Domain : DomainMessage> : Set<Converter<out Domain, out Raw>> {

    @Throws(ConverterNotFoundException::class)
    fun <Type : DomainMessage> findByDomainMessageType(message: Type): Converter<Domain, Raw> {
        // isInstance lets a converter registered for a supertype match too; the first match in
        // iteration order wins.
        return find { it.domainType.isInstance(message) }
            ?.let {
                it as? Converter<Domain, Raw>
            }
            ?: throw ConverterNotFoundException(this::class, message::class)
    }

    @Throws(ConverterNotFoundException::class)
    fun findByRawMessageType(type: KClass<out Raw>): Converter<Domain, Raw> {
        // Needs exact class equality, so a subclass of a registered raw type finds no converter.
        return find { it.rawType == type } as? Converter<Domain, Raw>
            ?: throw ConverterNotFoundException(this::class, type)
    }

    fun supportedDomainTypes(): Set<KClass<out Domain>>
    fun supportedRawTypes(): Set<KClass<out Raw>>
}
