/*
 * Passes each non-null raw message it collects to channels.outputMessageProcessor.process; null
 * values are skipped silently.
 */
package pl.jaldevan.client.sdk.usecase

import kotlinx.coroutines.flow.FlowCollector

import pl.jaldevan.protocol.shared.message.RawMessage

internal class BindMessageOutputChannelCollector(
    private val channels: BindChannels
) : FlowCollector<RawMessage.Raw?> {
    override suspend fun emit(value: RawMessage.Raw?) {
        value?.let {
            channels.outputMessageProcessor.process(value)
        }
    }
}
