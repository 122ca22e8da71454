package pl.jaldevan.protocol.converter

import pl.jaldevan.protocol.shared.message.DomainMessage
import pl.jaldevan.protocol.shared.message.RawMessage

/**
 * A Converter between a protocol's raw message type and its domain messages. The raw type comes
 * first here, while Converter takes the domain type first.
 */
interface RawDomainConverter<Raw : RawMessage, Domain : DomainMessage> : Converter<Domain, Raw>
