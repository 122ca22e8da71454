/*
 * Pairs a property's class with whether it holds a collection.
 */
package pl.jaldevan.nexo.tlvconverter.hextotlv

data class TlvReflectionParameter(val clazz: Class<*>, val isCollection: Boolean)
