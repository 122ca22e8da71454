/*
 * Signals that a converters set has no converter for a type. It names both classes by qualified
 * name, which prints as null for local or anonymous classes, and it extends
 * IllegalArgumentException.
 */
package pl.jaldevan.protocol.converter.exception

import kotlin.reflect.KClass

import pl.jaldevan.protocol.shared.ConvertersSet
import pl.jaldevan.protocol.shared.message.DomainMessage

class ConverterNotFoundException(
    converterType: KClass<out ConvertersSet<out Any, out DomainMessage>>,
    processingType: KClass<*>
)
    : IllegalArgumentException(
        "Ensure that ${converterType.qualifiedName}" +
                " includes corresponding converter and fits ${processingType.qualifiedName} argument rules"
    )
