/*
 * Presents a flow of IPCTransactionState values as a flow of TransactionStateChanged events; each
 * collect call collects the source through a new BindForegroundStateChannelMapCollector, one event
 * per value.
 */
package pl.jaldevan.client.sdk.usecase

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

import pl.jaldevan.app2app.model.state.IPCTransactionState
import pl.jaldevan.client.sdk.communication.processor.ObservableEvent

class BindForegroundStateChannelMapFlow(
    private val flow: Flow<IPCTransactionState>
) : Flow<ObservableEvent.TransactionStateChanged> {
    override suspend fun collect(collector: FlowCollector<ObservableEvent.TransactionStateChanged>) {
        flow.collect(BindForegroundStateChannelMapCollector(collector))
    }
}
