/*
 * Lists request, response and notification types and converts them to and from RTRMessageType by
 * constant name; valueOf throws on unmatched names.
 */
package pl.jaldevan.retailer.message

import pl.jaldevan.nexo.retailerapi.RTRMessageType

enum class MessageType {
    REQUEST,
    RESPONSE,
    NOTIFICATION;

    fun toRTRMessageType(): RTRMessageType = RTRMessageType.valueOf(name)

    companion object {
        fun fromRTRMessageType(type: RTRMessageType): MessageType = valueOf(type.name)
    }
}
