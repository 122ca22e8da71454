/*
 * Ties the executor to turning domain messages into raw messages with the given processor, and
 * also makes it a SendingExecutor.
 */
package pl.jaldevan.client.sdk.communication.execution

import pl.jaldevan.client.sdk.communication.processor.MessageProcessor
import pl.jaldevan.protocol.shared.message.DomainMessage
import pl.jaldevan.protocol.shared.message.RawMessage

internal class SendingProcessingExecutor(
    processingFlow: MessageProcessor<DomainMessage, RawMessage.Raw>
) : MessageProcessingExecutor<DomainMessage, RawMessage.Raw>(processingFlow), SendingExecutor
