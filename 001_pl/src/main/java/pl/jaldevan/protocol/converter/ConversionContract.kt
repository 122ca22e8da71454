/*
 * Groups a protocol's reader, writer and raw-to-domain converter. The componentN functions return
 * those three properties in that order, so a contract destructures as val (reader, writer,
 * converter) = contract.
 */
package pl.jaldevan.protocol.converter

import pl.jaldevan.protocol.shared.message.DomainMessage
import pl.jaldevan.protocol.shared.message.RawMessage

interface ConversionContract {
    val rawReader: RawReader<out RawMessage, out RawMessage>

    val rawWriter: RawWriter<out RawMessage, out RawMessage.Raw>

    val rawToDomainConverter: RawDomainConverter<out RawMessage, out DomainMessage>

    operator fun component1(): RawReader<out RawMessage, out RawMessage> = rawReader

    operator fun component2(): RawWriter<out RawMessage, out RawMessage.Raw> = rawWriter

    operator fun component3(): RawDomainConverter<out RawMessage, out DomainMessage> = rawToDomainConverter
}
