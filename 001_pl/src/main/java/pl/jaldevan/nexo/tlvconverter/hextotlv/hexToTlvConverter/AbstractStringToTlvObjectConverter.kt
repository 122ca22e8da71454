/*
 * Converts a string into an instance of the requested class in two steps: the subclass's
 * parseTlvTree builds a TlvTree, then TlvObjectFactory maps that tree onto the class. Both steps
 * receive the same TagToClassMapperCache instance.
 */
package pl.jaldevan.nexo.tlvconverter.hextotlv.hexToTlvConverter

import kotlin.reflect.KClass

import pl.jaldevan.nexo.tlvconverter.hextotlv.TagToClassMapperCache
import pl.jaldevan.nexo.tlvconverter.hextotlv.TlvObjectFactory
import pl.jaldevan.nexo.tlvconverter.model.TlvTree

abstract class AbstractStringToTlvObjectConverter(
    private val tlvObjectFactory: TlvObjectFactory,
) {

    fun <T : Any> parse(
        hex: String,
        clazz: KClass<T>,
        cache: TagToClassMapperCache = TagToClassMapperCache(),
    ): T {
        val tlvTree = parseTlvTree(hex, clazz, cache)
        return tlvObjectFactory.createTlvObject(tlvTree, clazz, cache)
    }

    abstract fun <T : Any> parseTlvTree(
        hex: String,
        clazz: KClass<T>,
        cache: TagToClassMapperCache = TagToClassMapperCache(),
    ): TlvTree

}
