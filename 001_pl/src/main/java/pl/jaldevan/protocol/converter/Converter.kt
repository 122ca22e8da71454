/*
 * Converts one domain message type to its raw form and back. domainType and rawType expose both
 * types as KClass values at runtime, which erasure would otherwise hide.
 */
package pl.jaldevan.protocol.converter

import kotlin.reflect.KClass

import pl.jaldevan.protocol.converter.exception.ConverterNotFoundException
import pl.jaldevan.protocol.shared.message.DomainMessage

interface Converter<Domain : DomainMessage, Raw: Any> {

    @Throws(IllegalArgumentException::class, ConverterNotFoundException::class)
    fun convertDomain(from: Domain): Raw

    @Throws(IllegalArgumentException::class)
    fun convertRaw(from: Raw): Domain

    val domainType: KClass<Domain>

    val rawType: KClass<Raw>
}
