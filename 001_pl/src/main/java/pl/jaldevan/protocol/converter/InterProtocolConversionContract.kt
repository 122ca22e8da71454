/*
 * Maps a message of one protocol to another. shouldBeConverted takes any DomainMessage and decides
 * whether convert applies.
 */
package pl.jaldevan.protocol.converter

import java.io.IOException

import pl.jaldevan.protocol.shared.message.DomainMessage

interface InterProtocolConversionContract<From: DomainMessage, To: DomainMessage> {

    @Throws(IOException::class)
    fun convert(message: From): To

    fun shouldBeConverted(message: DomainMessage): Boolean
}
