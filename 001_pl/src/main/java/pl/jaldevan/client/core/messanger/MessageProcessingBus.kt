/*
 * Routes outgoing traffic into two shared flows: domain messages go to one, and heartbeat strings
 * are wrapped as raw messages for the other.
 */
package pl.jaldevan.client.core.messanger

import kotlinx.coroutines.flow.MutableSharedFlow
import pl.jaldevan.protocol.shared.message.DomainMessage
import pl.jaldevan.protocol.shared.message.RawMessage
import pl.jaldevan.retailer.message.RetailerRawMessageType

class MessageProcessingBus(
  private val messageProcessor: MutableSharedFlow<DomainMessage>,
  private val heartbeatProcessor: MutableSharedFlow<RawMessage.Raw>
) {

  suspend fun sendHeartBeat(value: String) {
    // emit may suspend if this flow's buffer is full while subscribers lag.
    heartbeatProcessor.emit(RetailerRawMessageType.Raw(value))
  }

  suspend fun sendMessage(message: DomainMessage) {
    messageProcessor.emit(message)
  }
}
