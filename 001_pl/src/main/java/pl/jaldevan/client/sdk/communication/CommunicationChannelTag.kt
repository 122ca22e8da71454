/*
 * Defines a closed set of five singleton keys, one for each communication channel, used to look up
 * flows in CommunicationChannels.
 */
package pl.jaldevan.client.sdk.communication

sealed class CommunicationChannelTag {
    object MESSAGE_RECEIVING_CHANNEL : CommunicationChannelTag()
    object MESSAGE_SENDING_CHANNEL : CommunicationChannelTag()
    object FOREGROUND_STATE_CHANNEL : CommunicationChannelTag()
    object EVENT_STATE_CHANNEL : CommunicationChannelTag()
    object HEARTBEAT_SENDING_CHANNEL : CommunicationChannelTag()
}
