package pl.jaldevan.client.sdk.communication.processor

import pl.jaldevan.protocol.shared.message.RawMessage

/**
 * Converts received raw message to domain message and chains together raw message and its domain
 * version.
 */
internal interface RawToDomainMessageProcessor : MessageProcessor<RawMessage.Raw, RawDomainBundle>
