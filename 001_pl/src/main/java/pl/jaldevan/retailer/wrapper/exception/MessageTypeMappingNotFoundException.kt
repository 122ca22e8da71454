/*
 * Signals a message class with no header mapping, naming its simple name.
 */
package pl.jaldevan.retailer.wrapper.exception

import pl.jaldevan.protocol.shared.message.DomainMessage
import kotlin.reflect.KClass

internal class MessageTypeMappingNotFoundException(type: KClass<out DomainMessage>) : IllegalArgumentException("No type mapping found for ${type.simpleName}")
