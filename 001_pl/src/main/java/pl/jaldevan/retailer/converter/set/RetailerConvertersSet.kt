package pl.jaldevan.retailer.converter.set

import kotlin.reflect.KClass

import pl.jaldevan.protocol.converter.Converter
import pl.jaldevan.protocol.shared.ConvertersSet
import pl.jaldevan.retailer.RetailerMessage

/**
 * Set behaviour is delegated to the given converters; the supported types are derived from their
 * own domainType and rawType.
 */
open class RetailerConvertersSet(
    converters: Set<Converter<out RetailerMessage, out Any>>
) : ConvertersSet<Any, RetailerMessage>,
    Set<Converter<out RetailerMessage, out Any>> by converters {

    override fun supportedDomainTypes(): Set<KClass<out RetailerMessage>> =
        map { it.domainType }.toSet()

    override fun supportedRawTypes(): Set<KClass<out Any>> =
        map { it.rawType }.toSet()
}
