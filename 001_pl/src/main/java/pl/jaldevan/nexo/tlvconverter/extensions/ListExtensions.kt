/*
 * Helpers to find an element by class and to test a list of fields for a supertype.
 */
package pl.jaldevan.nexo.tlvconverter.extensions

import java.lang.reflect.Field
import java.util.NoSuchElementException
import kotlin.reflect.KClass

@Suppress("UNCHECKED_CAST")
fun <T: Any> List<Any>.first(clazz: KClass<T>): T {
    // Matches only the exact runtime class, so subclasses of clazz are skipped.
    for (element in this) if (element::class == clazz) return element as T
    throw NoSuchElementException("Collection contains no element matching the predicate.")
}

internal fun List<Field>.isSubtypeOf(clazz : KClass<*>) : Boolean = any { it.isSubtypeOf(clazz) }
