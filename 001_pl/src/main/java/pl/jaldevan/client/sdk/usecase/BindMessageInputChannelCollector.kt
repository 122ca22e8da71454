package pl.jaldevan.client.sdk.usecase

import kotlinx.coroutines.flow.FlowCollector

import pl.jaldevan.protocol.shared.message.RawMessage

/**
 * Sends each raw message produced by the input message processor
 */
internal class BindMessageInputChannelCollector(
    private val channels: BindChannels
) : FlowCollector<RawMessage.Raw?> {
    override suspend fun emit(value: RawMessage.Raw?) {
        // As in the output and heartbeat collectors, null values are dropped.
        channels.sendMessage.invoke(value ?: return)
    }
}
