/*
 * Reflection helpers for building objects: they pick constructors, list instance and static
 * fields, read a static String field named TAG, and check whether any instance field is assignable
 * to Bytes.
 */
package pl.jaldevan.nexo.tlvconverter.extensions

import java.lang.reflect.Constructor
import java.lang.reflect.Field
import java.lang.reflect.Modifier
import pl.jaldevan.nexo.tlvconverter.TlvConversionException

/**
 * Takes the first non-synthetic constructor in declaration order, and throws
 * NoSuchElementException if there is none.
 */
internal val Class<*>.primaryConstructor: Constructor<*>
    get() = declaredConstructors.first { !it.isSynthetic }

/**
 * Matching ignores parameter order and repeats: a (String, String) constructor matches params
 * (String, Int)? No, but a (String, Int) constructor matches params (String, String).
 */
internal fun Class<*>.getMatchingConstructor(params: Array<Class<*>>): Constructor<*>? =
    declaredConstructors.filter { !it.isSynthetic }
        .filter { it.parameterTypes.size == params.size }
        .firstOrNull { constructor -> params.all { param -> constructor.parameterTypes.contains(param) } }

/**
 * Makes every declared field accessible, static ones included, before removing the static ones.
 */
internal val Class<*>.memberProperties: List<Field>
    get() = declaredFields
        .onEach { it.isAccessible = true }
        .filter { !Modifier.isStatic(it.modifiers) }

internal val Class<*>.companionObjectMembers: Collection<Field>
    get() = declaredFields.filter { Modifier.isStatic(it.modifiers) }

/**
 * Reads TAG statically. If TAG is missing or is not a String, it throws with the class name and
 * the static field names.
 */
internal fun Class<*>.findTlvTag(): String =
    (companionObjectMembers.firstOrNull { it.name == "TAG" }?.get(null) as? String)
        ?: throw TlvConversionException("$name ${companionObjectMembers.joinToString { it.name }}")

fun Class<*>.isSimpleTlvObject(): Boolean = this.memberProperties.any { it.isSubtypeOf(Bytes::class) }
