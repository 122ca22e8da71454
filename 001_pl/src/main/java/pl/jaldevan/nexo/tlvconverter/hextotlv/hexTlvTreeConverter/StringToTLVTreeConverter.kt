/*
 * Wraps already parsed string TLV entries as a flat TlvTree, where each entry becomes one leaf
 * with its tag and value, kept in list order.
 */
package pl.jaldevan.nexo.tlvconverter.hextotlv.hexTlvTreeConverter

import kotlin.reflect.KClass

import pl.jaldevan.nexo.tlvconverter.hextotlv.TagToClassMapperCache
import pl.jaldevan.nexo.tlvconverter.model.TlvLeaf
import pl.jaldevan.nexo.tlvconverter.model.TlvTree

internal class StringToTLVTreeConverter() : AbstractHexToTLVTreeConverter<TlvList.StringTlvList>() {
    override fun <OutputType : Any> createTlvTree(
        hex: TlvList.StringTlvList,
        clazz: KClass<OutputType>,
        cache: TagToClassMapperCache
    ): TlvTree {
        return TlvTree(
            leaves = hex.list.map {
                TlvLeaf(
                    tag = it.tag,
                    value = it.value
                )
            }
        )
    }
}
