package pl.jaldevan.client.sdk.communication.processor

import pl.jaldevan.protocol.shared.message.DomainMessage
import pl.jaldevan.protocol.shared.message.RawMessage

/**
 * Holds a raw message with its domain message; migrations replace only the domain.
 */
data class RawDomainBundle(val raw: RawMessage.Raw, val domain: DomainMessage)
