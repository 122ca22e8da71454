/*
 * Exception subclass with no message, no cause and no members of its own.
 */
package pl.jaldevan.nexo.tlvconverter

class TooLongTagException : Exception()
