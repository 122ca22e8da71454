/*
 * Rejects a message class that a converters set cannot handle, naming both the message class and
 * the set in the text.
 */
package pl.jaldevan.retailer.parser.exception

import pl.jaldevan.protocol.shared.ConvertersSet
import pl.jaldevan.retailer.RetailerMessage
import kotlin.reflect.KClass

internal class RetailerMessageNotSupportedException(
    clazz: KClass<*>,
    convertersSetClass: KClass<out ConvertersSet<*, out RetailerMessage>>
) : IllegalArgumentException("Messages with type ${clazz.simpleName} are not currently supported by ${convertersSetClass.simpleName}")
