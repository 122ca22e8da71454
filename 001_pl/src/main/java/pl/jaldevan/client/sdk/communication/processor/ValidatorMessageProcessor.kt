package pl.jaldevan.client.sdk.communication.processor

import pl.jaldevan.protocol.shared.message.DomainMessage

/**
 * Validates received domain message against set of rules.
 */
internal interface ValidatorMessageProcessor : MessageProcessor<DomainMessage, DomainMessage>
