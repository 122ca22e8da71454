/*
 * Parses a character-based TLV string into a TlvTree, where each element is a two-character tag, a
 * three-digit decimal length and that many value characters. extractLeafs splits a string into
 * such entries, and getTlvElements retries every value the same way, recursively, making a TlvNode
 * when the value parses and a TlvLeaf otherwise.
 */
package pl.jaldevan.nexo.tlvconverter.hextotlv.hexToTlvConverter

import java.util.LinkedList

import kotlin.reflect.KClass

import pl.jaldevan.nexo.tlvconverter.hextotlv.TagToClassMapperCache
import pl.jaldevan.nexo.tlvconverter.hextotlv.TlvObjectFactory
import pl.jaldevan.nexo.tlvconverter.hextotlv.hexTlvTreeConverter.AbstractHexToTLVTreeConverter
import pl.jaldevan.nexo.tlvconverter.hextotlv.hexTlvTreeConverter.TlvList.StringTlvList
import pl.jaldevan.nexo.tlvconverter.hextotlv.hexTlvTreeConverter.TlvList.StringTlvList.TLVEntry
import pl.jaldevan.nexo.tlvconverter.model.TlvLeaf
import pl.jaldevan.nexo.tlvconverter.model.TlvNode
import pl.jaldevan.nexo.tlvconverter.model.TlvTree
import pl.jaldevan.nexo.tlvconverter.model.TlvTreeElement

class TlvStringToTlvObjectConverter internal constructor(
    tlvObjectFactory: TlvObjectFactory,
    private val byteToTlvTreeConverter: AbstractHexToTLVTreeConverter<StringTlvList>,
) : AbstractStringToTlvObjectConverter(tlvObjectFactory) {

    override fun <T : Any> parseTlvTree(
        hex: String,
        clazz: KClass<T>,
        cache: TagToClassMapperCache,
    ): TlvTree {
        val leafs = extractLeafs(str = hex)
        return TlvTree(getTlvElements(leafs))
    }

    /**
     * Consumes characters front to back until none remain, so the input must split exactly into
     * whole elements; a short tail makes extractElement throw.
     */
    private fun extractLeafs(str: String): LinkedList<StringTlvList.TLVEntry> {
        val leafs = LinkedList<StringTlvList.TLVEntry>()
        val data = LinkedList(str.toList())
        while (data.isNotEmpty()) {
            leafs.add(extractElement(data))
        }
        return leafs
    }

    internal fun getTlvElements(entries: LinkedList<StringTlvList.TLVEntry>): List<TlvTreeElement> = entries.map { leaf ->
        val nestedLeafs = runCatching {
            extractLeafs(leaf.value)
        }
        if (nestedLeafs.isSuccess) {
            TlvNode(
                tag = leaf.tag,
                leaves = getTlvElements(nestedLeafs.getOrThrow())
            )
        } else {
            TlvLeaf(
                tag = leaf.tag,
                value = leaf.value,
            )
        }
    }

    /**
     * The length is read as decimal text, so "012" means 12 characters. Non-digit length text
     * throws from toInt, and popping past the end throws NoSuchElementException.
     */
    private fun extractElement(string: LinkedList<Char>): TLVEntry {
        // get type
        val type = (0 until TYPE_CHUNK_LENGTH)
            .map { string.pop() }
            .fold("") { acc, s -> acc + s }
        // get length
        val length = (0 until LENGTH_CHUNK_LENGTH)
            .map { string.pop() }
            .fold("") { acc, s -> acc + s }
            .toInt()
        // get value
        val value = (0 until length)
            .map { string.pop() }
            .fold("") { acc, s -> acc + s }
        return TLVEntry(type, length, value)
    }

}

private const val TYPE_CHUNK_LENGTH = 2

private const val LENGTH_CHUNK_LENGTH = 3
