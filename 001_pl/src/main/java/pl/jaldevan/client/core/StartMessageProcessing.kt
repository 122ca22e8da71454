/*
 * Routes domain messages onto the MessageProcessingBus and sends heartbeats separately from
 * ordinary messages.
 */
package pl.jaldevan.client.core

import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch
import pl.jaldevan.client.core.messanger.MessageProcessingBus
import pl.jaldevan.client.sdk.extension.HeartBeatFunctionalityChecker
import pl.jaldevan.protocol.shared.ClientMessageSendingProcessor
import pl.jaldevan.protocol.shared.message.DomainMessage
import pl.jaldevan.retailer.BypassRetailerMessage

class StartMessageProcessing(
    private val messageProcessingBus: MessageProcessingBus
) : HeartBeatFunctionalityChecker, ClientMessageSendingProcessor {

    override suspend fun sendMessage(message: DomainMessage) {
        // A heartbeat must be a BypassRetailerMessage, because only its unknownRawMessage payload
        // goes to sendHeartBeat.
        when (message.isHeartBeat()) {
            // coroutineScope waits for the launched child, so sendMessage returns only once the
            // heartbeat send has finished.
            true -> coroutineScope {
                launch {
                    messageProcessingBus.sendHeartBeat(
                        value = (message as BypassRetailerMessage).unknownRawMessage
                    )
                }
            }

            false -> messageProcessingBus.sendMessage(message)
        }
    }
}
