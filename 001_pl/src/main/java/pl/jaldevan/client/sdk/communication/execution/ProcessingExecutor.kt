/*
 * Inputs go in through process, and their processed results come out on flow.
 */
package pl.jaldevan.client.sdk.communication.execution

import kotlinx.coroutines.flow.Flow

interface ProcessingExecutor<I : Any, O : Any> {

    suspend fun process(message: I)
    val flow: Flow<O>
}
