/*
 * Serializes a TlvTree into one string in two styles. ByteTlvPrinter joins each top-level
 * element's tag, hex length and value with no separators, and can also render an indented view
 * with one element per line. StringTlvPrinter walks nodes itself and writes every length as
 * zero-padded decimal with a fixed digit count.
 */
package pl.jaldevan.nexo.tlvconverter.tlvtohex

import pl.jaldevan.nexo.tlvconverter.model.TlvLeaf
import pl.jaldevan.nexo.tlvconverter.model.TlvNode
import pl.jaldevan.nexo.tlvconverter.model.TlvTree
import pl.jaldevan.nexo.tlvconverter.model.TlvTreeElement

abstract class TlvAsHexPrinter {
    internal abstract fun print(model: TlvTree): String

    class ByteTlvPrinter : TlvAsHexPrinter() {

        internal fun printPretty(model: TlvTree): String {
            return model.leaves.joinToString("\n") { printPretty(it) }
        }

        /**
         * A node prints its tag and hex length on one line, then its children two spaces deeper,
         * each on its own line. A leaf prints tag, length and value separated by single spaces.
         */
        private fun printPretty(element: TlvTreeElement, prefix: String = ""): String {
            return when (element) {
                is TlvNode -> prefix + element.tag + " " + element.length.hexLength + "\n" +
                        element.leaves.joinToString(separator = "\n") {
                            printPretty(it, prefix = "$prefix  ")
                        }
                is TlvLeaf -> prefix + element.toHexTlv(separator = " ")
            }
        }

        override fun print(model: TlvTree): String {
            return model.leaves.joinToString("") { it.toHexTlv() }
        }
    }

    /**
     * lengthTagLength is the number of decimal digits written for every length field.
     */
    class StringTlvPrinter(private val lengthTagLength: Int = 3) : TlvAsHexPrinter() {

        private val templateMask = (1..lengthTagLength).joinToString("") { "0" }

        override fun print(model: TlvTree): String {
            return model.leaves.joinToString("") { tlvTreeElementToString(it) }
        }

        /**
         * Left-pads the decimal length by prefixing the mask of zeros and keeping the last
         * lengthTagLength characters. With 3, length 7 gives "0007", and dropping one character
         * leaves "007".
         */
        private fun createLength(length: Int): String {
            val padded = templateMask + length
            return padded.drop(padded.length - lengthTagLength)
        }

        /**
         * A node's length comes from symbolLength with the same digit count, and its children
         * follow directly after it.
         */
        private fun tlvTreeElementToString(element: TlvTreeElement): String {
            return when (element) {
                is TlvNode -> "${element.tag}${createLength(element.symbolLength(lengthTagLength).int)}${element.leaves.joinToString("") { tlvTreeElementToString(it) }}"
                is TlvLeaf -> leafToString(element)
            }
        }

        /**
         * The leaf's length is the character count of its value string.
         */
        private fun leafToString(tlvLeaf: TlvLeaf): String {
            return "${tlvLeaf.tag}${createLength(tlvLeaf.value.length)}${tlvLeaf.value}"
        }
    }
}
