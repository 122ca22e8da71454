/*
 * Presents a flow of Event values as a flow of ServerEvent; each collect call collects the source
 * once through a new BindEventStateChannelMapCollector.
 */
package pl.jaldevan.client.sdk.usecase

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

import pl.jaldevan.aidl.kotlin.model.Event
import pl.jaldevan.client.sdk.communication.processor.ObservableEvent

class BindEventStateChannelMapFlow(
    private val flow: Flow<Event>
) : Flow<ObservableEvent.ServerEvent> {
    override suspend fun collect(collector: FlowCollector<ObservableEvent.ServerEvent>) {
        flow.collect(BindEventStateChannelMapCollector(collector))
    }
}
