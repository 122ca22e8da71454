package pl.jaldevan.lti.message.models.response

import org.simpleframework.xml.Element
import org.simpleframework.xml.Namespace
import org.simpleframework.xml.Root
import pl.jaldevan.lti.LtiResponse
import pl.jaldevan.lti.message.models.MerchantReceipt

/**
 * Printer Notification
 */
@Root(name = "printerNotification", strict = false)
@Namespace(prefix = "vcs-device", reference = "http://www.vibbek.com/device")
data class PrinterNotification(
        @param:Element(name = "merchantReceipt", required = false)
        @field:Element(name = "merchantReceipt", required = false) var merchantReceipt: MerchantReceipt? = null,
        @param:Element(name = "cardholderReceipt", required = false)
        @field:Element(name = "cardholderReceipt", required = false) var cardholderReceipt: String? = null,
        @param:Element(name = "admin", required = false)
        @field:Element(name = "admin", required = false) var admin: Boolean? = null
) : LtiResponse
