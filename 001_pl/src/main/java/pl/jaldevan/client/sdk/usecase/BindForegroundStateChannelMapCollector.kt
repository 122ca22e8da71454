/*
 * Adapts a collector of transaction-state events to accept any IPCTransactionState subtype by
 * wrapping each value in ObservableEvent.TransactionStateChanged; emit returns only after the
 * downstream collector does.
 */
package pl.jaldevan.client.sdk.usecase

import kotlinx.coroutines.flow.FlowCollector

import pl.jaldevan.app2app.model.state.IPCTransactionState
import pl.jaldevan.client.sdk.communication.processor.ObservableEvent

class BindForegroundStateChannelMapCollector<T : IPCTransactionState>(
    private val collector: FlowCollector<ObservableEvent.TransactionStateChanged>
) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        collector.emit(ObservableEvent.TransactionStateChanged(value))
    }
}
