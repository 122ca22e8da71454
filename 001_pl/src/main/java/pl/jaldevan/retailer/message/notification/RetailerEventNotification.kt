/*
 * Data class mirroring an RTREventNotification, with a companion that converts to and from it.
 * Only the timestamp and the event cross over, so the optional details stay null after
 * fromRTREventNotification and are left out by toRTREventNotification.
 */
package pl.jaldevan.retailer.message.notification

import org.threeten.bp.LocalDateTime

import pl.jaldevan.nexo.retailerapi.notification.RTREventNotification
import pl.jaldevan.nexo.retailerapi.notification.RTREventToNotify
import pl.jaldevan.retailer.RetailerMessage
import pl.jaldevan.retailer.message.request.display.MenuEntry

data class RetailerEventNotification(
    val dateTime: LocalDateTime,
    val eventNotification: RTREventToNotify,
    val eventDetails: String? = null,
    val rejectedMessage: String? = null,
    val maintenanceRequiredFlag: Boolean? = null,
    val customerLanguage: String? = null,
    val displayOutput: MenuEntry? = null
) : RetailerMessage {

    companion object {

        /**
         * Maps timeStamp to dateTime and eventToNotify to eventNotification; every other property
         * keeps its null default.
         */
        fun fromRTREventNotification(from: RTREventNotification) = with(from) {
            RetailerEventNotification(
                dateTime = timeStamp,
                eventNotification = eventToNotify
            )
        }

        fun toRTREventNotification(from: RetailerEventNotification) =
            RTREventNotification(
                timeStamp = from.dateTime,
                eventToNotify = from.eventNotification
            )

    }
}
