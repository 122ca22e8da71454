/*
 * Holds the top-level TLV elements of a tree, none by default.
 */
package pl.jaldevan.nexo.tlvconverter.model

data class TlvTree(val leaves: List<TlvTreeElement> = emptyList())
