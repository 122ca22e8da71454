/*
 * Builds a TlvTree from an arbitrary object by reflection. create reads the object's member
 * property values and turns each into tree elements, with a list value expanding into one element
 * per item. Subclasses decide for each object whether it becomes a leaf or a node.
 * ByteTlvTreeFactory checks its properties against Bytes and stores that value's hexString.
 * StringTlvTreeFactory checks against String and stores the string itself. Nodes recurse through
 * the same path using their own property values.
 */
package pl.jaldevan.nexo.tlvconverter.tlvtohex

import pl.jaldevan.nexo.tlvconverter.extensions.Bytes
import pl.jaldevan.nexo.tlvconverter.extensions.findPropertyForReturnType
import pl.jaldevan.nexo.tlvconverter.extensions.findTlvTag
import pl.jaldevan.nexo.tlvconverter.extensions.getMemberProperties
import pl.jaldevan.nexo.tlvconverter.extensions.isList
import pl.jaldevan.nexo.tlvconverter.extensions.asList
import pl.jaldevan.nexo.tlvconverter.extensions.isSubtypeOf
import pl.jaldevan.nexo.tlvconverter.model.TlvLeaf
import pl.jaldevan.nexo.tlvconverter.model.TlvNode
import pl.jaldevan.nexo.tlvconverter.model.TlvTree
import pl.jaldevan.nexo.tlvconverter.model.TlvTreeElement

abstract class TlvTreeFactory {
    fun create(tlv: Any): TlvTree {
        val memberProperties = tlv.getMemberProperties()
        // Null property values are dropped, so they produce no TLV element.
        val tlvElement = memberProperties.mapNotNull { it.get(tlv) }
        return TlvTree(parseTreeElementsForTreeLevel(tlvElement))
    }

    protected fun parseTreeElementsForTreeLevel(objects: List<Any>): List<TlvTreeElement> {
        // Each value maps to a list so that a list-typed property can add several siblings.
        // flatten then merges them all at the same level.
        return objects.map { if (it.isList()) parseList(it.asList()) else listOf(parseOneElement(it)) }.flatten()
    }

    /**
     * Items go straight to parseOneElement, so a list nested inside a list is not expanded again.
     */
    private fun parseList(list: List<Any>): List<TlvTreeElement> {
        return list.map { parseOneElement(it) }
    }

    protected fun createTlvNode(tag: String, objects: List<Any>): TlvNode {
        return TlvNode(tag, parseTreeElementsForTreeLevel(objects))
    }

    abstract fun createTlvLeaf(tlv: Any): TlvLeaf

    abstract fun parseOneElement(tlv: Any): TlvTreeElement

    class ByteTlvTreeFactory : TlvTreeFactory() {

        override fun parseOneElement(tlv: Any): TlvTreeElement {
            val memberProperties = tlv.getMemberProperties()
            return if (memberProperties.isSubtypeOf(Bytes::class)) {
                createTlvLeaf(tlv)
            } else {
                // A non-leaf becomes a node with its own tag, and its children are its non-null
                // property values parsed one level down.
                val tag = tlv.findTlvTag()
                createTlvNode(tag, memberProperties.mapNotNull { it.get(tlv) })
            }
        }

        override fun createTlvLeaf(tlv: Any): TlvLeaf {
            val value = tlv.findPropertyForReturnType(Bytes::class)
            return TlvLeaf(
                tag = tlv.findTlvTag(),
                value = value.hexString
            )
        }
    }

    class StringTlvTreeFactory: TlvTreeFactory() {
        override fun parseOneElement(tlv: Any): TlvTreeElement {
            val memberProperties = tlv.getMemberProperties()
            return if (memberProperties.isSubtypeOf(String::class)) {
                createTlvLeaf(tlv)
            } else {
                val tag = tlv.findTlvTag()
                createTlvNode(tag, memberProperties.mapNotNull { it.get(tlv) })
            }
        }

        override fun createTlvLeaf(tlv: Any): TlvLeaf {
            return TlvLeaf(
                tag = tlv.findTlvTag(),
                value = tlv.findPropertyForReturnType(String::class)
            )
        }
    }
}
