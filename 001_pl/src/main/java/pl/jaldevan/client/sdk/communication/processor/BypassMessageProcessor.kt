/*
 * Processor type that takes domain messages and yields domain messages.
 */
package pl.jaldevan.client.sdk.communication.processor

import pl.jaldevan.protocol.shared.message.DomainMessage

internal interface BypassMessageProcessor : MessageProcessor<DomainMessage, DomainMessage>
