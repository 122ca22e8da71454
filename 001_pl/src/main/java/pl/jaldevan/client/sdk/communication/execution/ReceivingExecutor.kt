package pl.jaldevan.client.sdk.communication.execution

import pl.jaldevan.protocol.shared.message.DomainMessage
import pl.jaldevan.protocol.shared.message.RawMessage

/**
 * Executor of the receiving pipeline: raw messages in, domain messages out.
 */
internal interface ReceivingExecutor : ProcessingExecutor<RawMessage.Raw, DomainMessage>
