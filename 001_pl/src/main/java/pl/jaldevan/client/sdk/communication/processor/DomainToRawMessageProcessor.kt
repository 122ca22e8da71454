/*
 * Fixes processor types for sending: domain messages in, raw messages out.
 */
package pl.jaldevan.client.sdk.communication.processor

import pl.jaldevan.protocol.shared.message.DomainMessage
import pl.jaldevan.protocol.shared.message.RawMessage

interface DomainToRawMessageProcessor : MessageProcessor<DomainMessage, RawMessage.Raw>
