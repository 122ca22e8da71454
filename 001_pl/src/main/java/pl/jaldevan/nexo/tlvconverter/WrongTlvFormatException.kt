/*
 * Exception subclass whose only data is the message handed to Exception.
 */
package pl.jaldevan.nexo.tlvconverter

class WrongTlvFormatException(message: String) : Exception(message)
