/*
 * Binds the heartbeat channel to message sending.
 */
package pl.jaldevan.client.sdk.usecase

import kotlinx.coroutines.CoroutineScope

import pl.jaldevan.client.sdk.communication.CommunicationChannelTag
import pl.jaldevan.protocol.shared.message.RawMessage

/**
 * Collects the heartbeat sending channel, if present, and forwards its heartbeats
 */
internal class BindHeartBeatChannelAction(
    private val channels: BindChannels
) {
    suspend operator fun invoke(scope: CoroutineScope) {
        // If getInternalFlow returns null for the heartbeat tag, invoke returns at once; otherwise
        // it suspends until that flow completes.
        channels.communicationChannels.getInternalFlow<RawMessage.Raw>(CommunicationChannelTag.HEARTBEAT_SENDING_CHANNEL)
            ?.collect(BindHeartBeatChannelCollector(channels))
    }
}
