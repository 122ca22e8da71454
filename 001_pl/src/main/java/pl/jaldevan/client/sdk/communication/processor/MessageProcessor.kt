/*
 * Composable flow transformer whose instances join with + into a single pipeline.
 */
package pl.jaldevan.client.sdk.communication.processor

import kotlinx.coroutines.flow.Flow

interface MessageProcessor<I, O> {

    /**
     * For a + b, a transforms first and b receives its flow, so a's output type must equal b's
     * input type.
     */
    operator fun <NO> plus(messageProcessor: MessageProcessor<O, NO>): MessageProcessor<I, NO> {
        // Chains this processor's output into the given processor
        return object : MessageProcessor<I, NO> {
            override fun transformFlow(inputFlow: Flow<I>): Flow<NO> {
                val flow = this@MessageProcessor.transformFlow(inputFlow)
                return messageProcessor.transformFlow(flow)
            }
        }
    }

    fun transformFlow(flow: Flow<I>): Flow<O>
}
