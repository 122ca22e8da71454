/*
 * Processor type whose input and output are both domain messages.
 */
package pl.jaldevan.client.sdk.communication.processor

import pl.jaldevan.protocol.shared.message.DomainMessage

interface AnalyzeDomainMessageProcessor : MessageProcessor<DomainMessage, DomainMessage>
