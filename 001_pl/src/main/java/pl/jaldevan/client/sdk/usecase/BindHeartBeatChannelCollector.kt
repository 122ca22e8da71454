/*
 * Sends each non-null heartbeat raw message through channels.sendMessage.
 */
package pl.jaldevan.client.sdk.usecase

import kotlinx.coroutines.flow.FlowCollector

import pl.jaldevan.protocol.shared.message.RawMessage
import pl.jaldevan.util.logger.Logger

/**
 * Forwards each heartbeat emitted on the heartbeat sending channel
 */
internal class BindHeartBeatChannelCollector(
    private val channels: BindChannels
) : FlowCollector<RawMessage.Raw?> {
    override suspend fun emit(value: RawMessage.Raw?) {
        // This log line runs for every value, including nulls that are then dropped unsent.
        Logger.d("[ECR]: Heartbeat forwarded")
        value?.let {
            channels.sendMessage.invoke(it)
        }
    }
}
