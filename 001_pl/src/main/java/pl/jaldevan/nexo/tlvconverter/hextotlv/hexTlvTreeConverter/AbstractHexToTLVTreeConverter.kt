/*
 * Contract for building a TlvTree from a TLV list, guided by a target class; a new tag-to-class
 * cache is made unless one is passed.
 */
package pl.jaldevan.nexo.tlvconverter.hextotlv.hexTlvTreeConverter

import kotlin.reflect.KClass

import pl.jaldevan.nexo.tlvconverter.hextotlv.TagToClassMapperCache
import pl.jaldevan.nexo.tlvconverter.model.TlvTree

internal abstract class AbstractHexToTLVTreeConverter<ListType : TlvList> {
    abstract fun <OutputType : Any> createTlvTree(
        hex: ListType,
        clazz: KClass<OutputType>,
        cache: TagToClassMapperCache = TagToClassMapperCache()
    ): TlvTree
}
