/*
 * Builds a TlvTree from raw TLV bytes by repeatedly taking tag, length and value off the front of
 * a shared queue. Each tag is mapped to a class under the current parent class. Simple classes
 * become leaves holding the value as hex; other classes have their value bytes parsed recursively
 * as children under the child class. Entries whose tag cannot be mapped are dropped together with
 * their value. previousTag and previousLength carry the last mapped entry across calls only for a
 * log message, so an instance keeps state between conversions.
 */
package pl.jaldevan.nexo.tlvconverter.hextotlv.hexTlvTreeConverter

import java.util.LinkedList

import kotlin.jvm.java
import kotlin.reflect.KClass

import pl.jaldevan.nexo.tlvconverter.extensions.isSimpleTlvObject
import pl.jaldevan.nexo.tlvconverter.extensions.popFirstElements
import pl.jaldevan.nexo.tlvconverter.extensions.toBytes
import pl.jaldevan.nexo.tlvconverter.hextotlv.TagToClassMapper
import pl.jaldevan.nexo.tlvconverter.hextotlv.TagToClassMapperCache
import pl.jaldevan.nexo.tlvconverter.hextotlv.TlvLengthParser
import pl.jaldevan.nexo.tlvconverter.hextotlv.TlvTagParser
import pl.jaldevan.nexo.tlvconverter.model.TlvLeaf
import pl.jaldevan.nexo.tlvconverter.model.TlvNode
import pl.jaldevan.nexo.tlvconverter.model.TlvTree
import pl.jaldevan.nexo.tlvconverter.model.TlvTreeElement

internal class ByteToTlvTreeConverter(
    private val tagParser: TlvTagParser,
    private val lengthParser: TlvLengthParser,
    private val mapper: TagToClassMapper.ByteTlvTagToClassMapper
) : AbstractHexToTLVTreeConverter<TlvList.ByteTlvList>() {

    private var previousTag: String = ""
    private var previousLength: Int = 0

    override fun <OutputType : Any> createTlvTree(
        hex: TlvList.ByteTlvList,
        clazz: KClass<OutputType>,
        cache: TagToClassMapperCache
    ): TlvTree {
        return TlvTree(leaves = createTlvElementsList(hex.list, clazz.java, cache))
    }

    private fun createTlvElementsList(
        hex: LinkedList<Byte>,
        parentClass: Class<*>,
        cache: TagToClassMapperCache
    ): List<TlvTreeElement> {
        val result = mutableListOf<TlvTreeElement>()
        // The loop relies on each call removing at least the tag bytes, so the queue shrinks until
        // it is empty; a mapping failure caught here drops only that entry.
        while (hex.isNotEmpty()) {
            try {
                result += createTlvTreeElement(hex, parentClass, cache)
            } catch (exception: IllegalArgumentException) {
                // ignore this exception and continue
            }
        }
        return result
    }

    private fun createTlvTreeElement(
        hex: LinkedList<Byte>,
        parentClass: Class<*>,
        cache: TagToClassMapperCache
    ): TlvTreeElement {
        val tag = tagParser.parse(hex)
        val childClass: Class<*> = try {
            mapper.mapToClass(tag, parentClass, cache)
        } catch (e: IllegalArgumentException) {
            if (e.message?.contains("Cannot find class for tag") == true) {
                println("Failed to parse TAG: $tag. Possible cause is previous TAG: $previousTag len $previousLength")
            }
            // Skip the value of the unknown tag before rethrowing
            val invalidDataLength = lengthParser.parse(hex)
            // Without this step, the value bytes would be read as the next tag.
            hex.popFirstElements(invalidDataLength)
            throw e
        }
        previousTag = tag
        val tagDataLength = lengthParser.parse(hex)
        previousLength = tagDataLength
        return if (childClass.isSimpleTlvObject()) {
            TlvLeaf(
                tag = tag,
                value = hex
                    .popFirstElements(tagDataLength)
                    .toBytes()
                    .hexString
            )
        } else {
            // The child bytes are popped into their own list first, so the recursive loop stops at
            // this node's length and the outer queue resumes at the next sibling.
            val children = createTlvElementsList(hex.popFirstElements(tagDataLength), childClass, cache)
            TlvNode(tag = tag, leaves = children)
        }
    }
}
