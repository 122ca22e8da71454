/*
 * Ties the executor to turning raw messages into domain messages with the given processor, and
 * also makes it a ReceivingExecutor.
 */
package pl.jaldevan.client.sdk.communication.execution

import pl.jaldevan.client.sdk.communication.processor.MessageProcessor
import pl.jaldevan.protocol.shared.message.DomainMessage
import pl.jaldevan.protocol.shared.message.RawMessage

internal class ReceivingProcessingExecutor(
    processingFlow: MessageProcessor<RawMessage.Raw, DomainMessage>
) : MessageProcessingExecutor<RawMessage.Raw, DomainMessage>(processingFlow), ReceivingExecutor
