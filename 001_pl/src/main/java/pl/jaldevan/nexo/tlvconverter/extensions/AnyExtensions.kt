/*
 * Reflection helpers for any object: they read field values from the list the object's class
 * exposes as memberProperties, test for List and cast to it, and pass tag lookup and simple-object
 * checks on to extensions of the object's Class.
 */
package pl.jaldevan.nexo.tlvconverter.extensions

import java.lang.reflect.Field
import kotlin.reflect.KClass
import pl.jaldevan.nexo.tlvconverter.TlvConversionException

internal fun Any.getMemberProperties(): List<Field> {
    return this::class.java.memberProperties
}

@Suppress("UNCHECKED_CAST")
@Throws(IllegalAccessException::class)
internal fun <T : Any> Any.findPropertyForReturnType(clazz: KClass<T>): T =
    this::class.java.memberProperties.first {
        it.isSubtypeOf(clazz)
    }.let { field ->
        field.get(this) as T
    }

@Suppress("UNCHECKED_CAST")
@Throws(IllegalAccessException::class)
internal fun <T : Any> Any.findProperty(name: String, clazz: KClass<T>): T =
    this::class.java.memberProperties.first { field ->
        field.name == name
    }.let { field ->
        field.get(this) as T
    }

internal fun Any.isList() = this is List<*>

@Suppress("UNCHECKED_CAST")
internal fun <T> Any.asList(): List<T> = this as List<T>

@Suppress("UNCHECKED_CAST")
@Throws(IllegalAccessException::class, TlvConversionException::class)
internal fun Any.findTlvTag() = (this.javaClass as Class<out Any>).findTlvTag()

internal fun Any.isSimpleTlvObject() = this::class.java.isSimpleTlvObject()
