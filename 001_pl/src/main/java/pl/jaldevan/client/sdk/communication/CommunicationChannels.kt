/*
 * Bundles five shared flows into a read-only map keyed by channel tag, so one object carries
 * outgoing and incoming messages, foreground state, events and heartbeats. Code in the same module
 * emits through getInternalFlow, while outside callers collect through getPublicFlow. Both getters
 * return the same flow instance for a tag, so producers and consumers must share one
 * CommunicationChannels object.
 */
package pl.jaldevan.client.sdk.communication

import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow

import pl.jaldevan.aidl.kotlin.model.Event
import pl.jaldevan.app2app.model.state.IPCTransactionState
import pl.jaldevan.protocol.shared.message.DomainMessage
import pl.jaldevan.protocol.shared.message.RawMessage

/**
 * Each flow defaults to a MutableSharedFlow with no replay and no buffer. An emit therefore
 * suspends until the current collectors take the value, and the value is dropped when nobody
 * collects. The getters do not check their type argument at runtime, so asking for the sending
 * channel as String fails only when a value is read.
 */
class CommunicationChannels(
    internalMessageSendingFlow: MutableSharedFlow<DomainMessage> = MutableSharedFlow(),
    internalMessageReceivingFlow: MutableSharedFlow<RawMessage.Raw> = MutableSharedFlow(),
    internalForegroundStateFlow: MutableSharedFlow<IPCTransactionState> = MutableSharedFlow(),
    internalEventStateFlow: MutableSharedFlow<Event> = MutableSharedFlow(),
    internalHeartbeatFlow: MutableSharedFlow<RawMessage.Raw> = MutableSharedFlow(),
) : Map<CommunicationChannelTag, SharedFlow<Any?>> by mapOf(
    CommunicationChannelTag.MESSAGE_RECEIVING_CHANNEL to internalMessageReceivingFlow,
    CommunicationChannelTag.MESSAGE_SENDING_CHANNEL to internalMessageSendingFlow,
    CommunicationChannelTag.FOREGROUND_STATE_CHANNEL to internalForegroundStateFlow,
    CommunicationChannelTag.EVENT_STATE_CHANNEL to internalEventStateFlow,
    CommunicationChannelTag.HEARTBEAT_SENDING_CHANNEL to internalHeartbeatFlow,
) {

    // Mutable flow for the given channel, or null if it is absent or not mutable
    @Suppress("UNCHECKED_CAST")
    internal fun <Type> getInternalFlow(tag: CommunicationChannelTag): MutableSharedFlow<Type>? =
        this[tag] as? MutableSharedFlow<Type>

    // Read-only view of the flow for the given channel, or null if it is absent
    @Suppress("UNCHECKED_CAST")
    fun <Type> getPublicFlow(tag: CommunicationChannelTag): SharedFlow<Type>? =
        this[tag] as? SharedFlow<Type>
}
