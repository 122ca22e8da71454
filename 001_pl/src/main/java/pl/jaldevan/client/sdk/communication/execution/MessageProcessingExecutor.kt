/*
 * Pushes messages given to process into a shared flow and exposes them as flow for collection,
 * after the wrapped processor's transformFlow has run on them.
 */
package pl.jaldevan.client.sdk.communication.execution

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.map
import pl.jaldevan.client.sdk.communication.processor.MessageProcessor

open class MessageProcessingExecutor<I : Any, O : Any>(
    private val processingFlow: MessageProcessor<I, O>
) : ProcessingExecutor<I, O> {

    /**
     * With default settings, emit waits for the current collectors, and a message emitted while no
     * one collects is dropped.
     */
    private val mutableSharedFlow = MutableSharedFlow<I>()

    override val flow: Flow<O> = processingFlow.transformFlow(
        mutableSharedFlow
            .map { it }
            .filterNotNull()
    )

    override suspend fun process(message: I) = mutableSharedFlow.emit(message)
}
