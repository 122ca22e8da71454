/*
 * Converts event notifications in both directions between RTREventNotification and
 * RetailerEventNotification, holding no state; each direction is one call to a companion function
 * on RetailerEventNotification.
 */
package pl.jaldevan.retailer.converter.event

import kotlin.reflect.KClass

import pl.jaldevan.nexo.retailerapi.notification.RTREventNotification
import pl.jaldevan.protocol.converter.Converter
import pl.jaldevan.retailer.message.notification.RetailerEventNotification

class EventNotificationConverter:Converter<RetailerEventNotification,RTREventNotification> {
    override val domainType: KClass<RetailerEventNotification>
        = RetailerEventNotification::class
    override val rawType: KClass<RTREventNotification>
        = RTREventNotification::class

    /**
     * Raw-to-domain direction; any validation or failure comes from fromRTREventNotification,
     * since nothing is checked here.
     */
    override fun convertRaw(from: RTREventNotification): RetailerEventNotification
        = RetailerEventNotification.fromRTREventNotification(from)

    override fun convertDomain(from: RetailerEventNotification): RTREventNotification
        = RetailerEventNotification.toRTREventNotification(from)
}
