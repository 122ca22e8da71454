package pl.jaldevan.client.sdk.usecase

import kotlinx.coroutines.CoroutineScope

/**
 * Collects the input message processor flow and sends each raw message
 */
internal class BindMessageInputChannelAction(
    private val channels: BindChannels
) {
    suspend operator fun invoke(scope: CoroutineScope) {
        // Suspends for as long as the processor flow keeps emitting.
        channels.inputMessageProcessor.flow.collect(BindMessageInputChannelCollector(channels))
    }
}
