/*
 * Reads a field's target type: for List fields it uses the element class, otherwise the field's
 * own type.
 */
package pl.jaldevan.nexo.tlvconverter.extensions

import java.lang.reflect.Field
import java.lang.reflect.ParameterizedType
import kotlin.reflect.KClass
import pl.jaldevan.nexo.tlvconverter.hextotlv.TlvReflectionParameter

private val LIST = List::class

internal fun Field.toObjectOrCollectionType(): TlvReflectionParameter {
    val parsingArray = isSubtypeOf(LIST)
    // The element type is the first generic argument. The cast throws ClassCastException when that
    // argument is a wildcard or is itself parameterized.
    val clazz =
        if (parsingArray) (genericType as ParameterizedType).actualTypeArguments[0] as Class<*> else type

    return TlvReflectionParameter(clazz, parsingArray)
}

/**
 * True when the field's type is clazz or a subtype of it.
 */
internal fun Field.isSubtypeOf(clazz : KClass<*>) : Boolean = clazz.java.isAssignableFrom(type)
