package pl.jaldevan.protocol.converter

import pl.jaldevan.protocol.shared.message.DomainMessage
import pl.jaldevan.protocol.shared.message.RawMessage

interface ConversionContract {
    val rawReader: RawReader<RawMessage, RawMessage>

    val rawWriter: RawWriter<RawMessage, RawMessage.Raw>

    val rawToDomainConverter: RawDomainConverter<RawMessage, DomainMessage>

    /**
     * These operators let callers destructure a contract as val (reader, writer, converter) =
     * contract, in that order.
     */
    operator fun component1(): RawReader<RawMessage, RawMessage> = rawReader

    operator fun component2(): RawWriter<RawMessage, RawMessage.Raw> = rawWriter

    operator fun component3(): RawDomainConverter<RawMessage, DomainMessage> = rawToDomainConverter
}
