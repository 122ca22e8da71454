/*
 * Lists three message classes and converts them to and from RTRMessageClass by constant name;
 * valueOf throws on unmatched names.
 */
package pl.jaldevan.retailer.message

import pl.jaldevan.nexo.retailerapi.RTRMessageClass

enum class MessageClass {
    SERVICE,
    DEVICE,
    EVENT;

    fun toRTRMessageClass(): RTRMessageClass = RTRMessageClass.valueOf(name)

    companion object {
        fun fromRetailerMessageHeader(header: RTRMessageClass) = MessageClass.valueOf(header.name)
    }
}
