package pl.jaldevan.client.sdk.usecase

import kotlinx.coroutines.flow.FlowCollector

import pl.jaldevan.protocol.shared.message.DomainMessage

/**
 * Passes each non-null domain message to the input message processor
 */
internal class BindMessageInputProcessCollector(
    private val channels: BindChannels
) : FlowCollector<DomainMessage?> {
    override suspend fun emit(value: DomainMessage?) {
        // Null messages are skipped, so the processor only ever receives non-null values.
        value?.let {
            channels.inputMessageProcessor.process(it)
        }
    }
}
