/*
 * Builds an executor for a request, with input and output types supplied by the caller.
 */
package pl.jaldevan.client.sdk.communication.factory

import pl.jaldevan.client.sdk.communication.execution.ProcessingExecutor

interface MessageProcessingExecutorFactory {

    fun <I : Any, O : Any> provideExecutor(request: ProcessingExecutorBuildRequest): ProcessingExecutor<I, O>
}
