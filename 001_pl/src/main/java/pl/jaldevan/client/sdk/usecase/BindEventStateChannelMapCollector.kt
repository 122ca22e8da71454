/*
 * Adapts a collector of server events to accept any Event subtype by wrapping each emitted value
 * in ObservableEvent.ServerEvent before passing it on.
 */
package pl.jaldevan.client.sdk.usecase

import kotlinx.coroutines.flow.FlowCollector

import pl.jaldevan.aidl.kotlin.model.Event
import pl.jaldevan.client.sdk.communication.processor.ObservableEvent

class BindEventStateChannelMapCollector<T : Event>(
    private val collector: FlowCollector<ObservableEvent.ServerEvent>
) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        collector.emit(ObservableEvent.ServerEvent(value))
    }
}
