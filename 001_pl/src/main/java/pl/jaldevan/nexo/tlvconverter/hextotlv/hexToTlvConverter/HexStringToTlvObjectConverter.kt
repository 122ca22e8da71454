/*
 * Handles hex input: the string goes through hexToLinkedList, is wrapped in a ByteTlvList and is
 * handed to ByteToTlvTreeConverter, which builds the tree.
 */
package pl.jaldevan.nexo.tlvconverter.hextotlv.hexToTlvConverter

import kotlin.reflect.KClass

import pl.jaldevan.nexo.tlvconverter.extensions.hexToLinkedList
import pl.jaldevan.nexo.tlvconverter.hextotlv.TagToClassMapperCache
import pl.jaldevan.nexo.tlvconverter.hextotlv.TlvObjectFactory
import pl.jaldevan.nexo.tlvconverter.hextotlv.hexTlvTreeConverter.ByteToTlvTreeConverter
import pl.jaldevan.nexo.tlvconverter.hextotlv.hexTlvTreeConverter.TlvList.ByteTlvList
import pl.jaldevan.nexo.tlvconverter.model.TlvTree

class HexStringToTlvObjectConverter internal constructor(
    tlvObjectFactory: TlvObjectFactory,
    private val byteToTlvTreeConverter: ByteToTlvTreeConverter,
) : AbstractStringToTlvObjectConverter(tlvObjectFactory) {

    /**
     * Only the tree-building step is supplied here; clazz and cache pass unchanged to
     * createTlvTree, and parse in the base class then uses that same cache to build the object.
     */
    override fun <T : Any> parseTlvTree(
        hex: String,
        clazz: KClass<T>,
        cache: TagToClassMapperCache
    ): TlvTree = byteToTlvTreeConverter.createTlvTree(
        hex = ByteTlvList(hex.hexToLinkedList()),
        clazz = clazz,
        cache = cache,
    )
}
