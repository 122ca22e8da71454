package pl.jaldevan.nexo.retailerapi.notification

import com.google.gson.annotations.SerializedName
import org.simpleframework.xml.Attribute
import org.simpleframework.xml.Element
import org.simpleframework.xml.ElementList
import org.simpleframework.xml.Root
import org.threeten.bp.LocalDateTime
import pl.jaldevan.nexo.retailerapi.intermediate.RTRDisplayOutput

/**
 * This class represents the RequestType NewRequest EventNotification message for NEXO Retailer API.
 * It is also an ApplicationType for the NexoBlob used in the SaleToPOI messages.
 *
 * @param timeStamp Date and time of the Event. The time should indicate the moment of event capture into system (POI) as
 * close as possible to the actual event time.
 * @param eventToNotify Enumeration value of Event that occurs in the POI. See @subsection [eventToNotify]. Attribute.
 * @param eventDetails Additional data about the event.
 * @param rejectedMessage The MessageType of the message that is being rejected by the POI System. This field shall be present only if the EventToNotify is set to 'Reject'.
 * @param maintenanceRequiredFlag Indicates that Terminal Maintenance is necessary. In that case, this is followed by an EventNotification message with EventToNotify set to Shutdown.
 * @param customerLanguage Language set on the Terminal by interaction with the Customer. The value should be formatted as ISO 639-2 (lower case).
 * @param displayOutput The content to display including output devices attributes that may be used by the input device it is given to.
 *
 *
 * ## eventToNotify
 *
 * Possible values:
 *
 * 1. BeginMaintenance: From watchdog reset or software reboot
 * 2. EndMaintenance: Reboot after maintenance (power up sequence)
 * 3. Shutdown: POI system ready to be shut down.
 * Initialize or Close&Shutdown command has been issued, Terminal Maintenance has been requested or other reason related to power.
 * This is the value which should be managed to properly react to power off.
 * 4. Initialised: At the end of TAL initialisation.
 * 5. OutOfOrder: After malfunction or closure.
 * Also sent when Initialize is requested without Shutdown (so, restart).
 * Also sent before UpgradeInit message.
 * Also sent before "init due to security alarm".
 * 6. Completed: At the end of TAL ending.
 * Also sent after UpgradeEnd message.
 * Also sent before "init due to security alarm", been received otherwise.
 * 7. Abort: At the end of activity.
 * 8. SaleWakeUp: Means the POI System is opened and available to perform a Sale transaction.
 * 9. SaleAdmin: Means the POI is opened and available to perform an Reversal transaction.
 * 10. CustomerLanguage: Means a new customer language
 * has been used
 * 11. KeyPressed: Means that a contactless card reader key has been pressed
 * in a contactless card protocol.
 * 12. SecurityAlarm: A security vulnerability has been detected in the device.
 * 13. StopAssistance: When a Set assistance on command with an AssistanceStatus field equal to "Off"
 * 14. CardInserted: A chip card has been inserted into the device
 * 15. CardRemoved: A chip card has been removed from the device
 * 16. Reject: The POI System rejects MessageRequest, see RejectedMessage field
 *
 */
@Root(name = "EventNotification")
data class RTREventNotification(
        @SerializedName("TimeStamp")
        @field:Attribute(name = "TimeStamp", required = true) @param:Attribute(name = "TimeStamp", required = true) val timeStamp: LocalDateTime,
        @SerializedName("EventToNotify")
        @field:Attribute(name = "EventToNotify", required = true) @param:Attribute(name = "EventToNotify", required = true) val eventToNotify: RTREventToNotify,
        @SerializedName("EventDetails")
        @field:Element(name = "EventDetails", required = false) @param:Element(name = "EventDetails", required = false) val eventDetails: String? = null,
        @SerializedName("RejectedMessage")
        @field:Element(name = "RejectedMessage", required = false) @param:Element(name = "RejectedMessage", required = false) val rejectedMessage: String? = null,
        @SerializedName("MaintenanceRequiredFlag")
        @field:Attribute(name = "MaintenanceRequiredFlag", required = false) @param:Attribute(name = "MaintenanceRequiredFlag", required = false) val maintenanceRequiredFlag: Boolean? = null,
        @SerializedName("CustomerLanguage")
        @field:Attribute(name = "CustomerLanguage", required = false) @param:Attribute(name = "CustomerLanguage", required = false) val customerLanguage: String? = null,
        @SerializedName("DisplayOutput")
        @field:ElementList(entry = "DisplayOutput", inline = true, required = false) @param:ElementList(entry = "DisplayOutput", inline = true, required = false) val displayOutput: List<RTRDisplayOutput>? = null
)
