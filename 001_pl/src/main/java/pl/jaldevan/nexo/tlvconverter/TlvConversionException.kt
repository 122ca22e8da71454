/*
 * Checked exception for a failed TLV conversion, whose message is the given tag string and which
 * only this module can create.
 */
package pl.jaldevan.nexo.tlvconverter

class TlvConversionException internal constructor(tag: String) : Exception(tag)
