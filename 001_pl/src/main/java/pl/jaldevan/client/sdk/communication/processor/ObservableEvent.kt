/*
 * Two kinds of event given to an EventObserver: a server Event or a transaction state change.
 */
package pl.jaldevan.client.sdk.communication.processor

import pl.jaldevan.aidl.kotlin.model.Event
import pl.jaldevan.app2app.model.state.IPCTransactionState

sealed interface ObservableEvent {

    class ServerEvent(val event: Event) : ObservableEvent

    class TransactionStateChanged(val state: IPCTransactionState) : ObservableEvent
}
