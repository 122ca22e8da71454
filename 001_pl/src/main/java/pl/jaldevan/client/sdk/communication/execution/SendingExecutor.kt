package pl.jaldevan.client.sdk.communication.execution

import pl.jaldevan.protocol.shared.message.DomainMessage
import pl.jaldevan.protocol.shared.message.RawMessage

/**
 * Executor of the sending pipeline: domain messages in, raw messages out.
 */
internal interface SendingExecutor : ProcessingExecutor<DomainMessage, RawMessage.Raw>
