/*
 * Wire names for the EventToNotify values of an EventNotification message; each constant carries
 * the exact string used in JSON and XML, which differs from the constant name only in case.
 */
package pl.jaldevan.nexo.retailerapi.notification

@Suppress("EnumEntryName", "unused")
enum class RTREventToNotify(val value: String) {
    BEGINMAINTENANCE("BeginMaintenance"),
    ENDMAINTENANCE("EndMaintenance"),
    SHUTDOWN("Shutdown"),
    INITIALISED("Initialised"),
    OUTOFORDER("OutOfOrder"),
    COMPLETED("Completed"),
    ABORT("Abort"),
    SALEWAKEUP("SaleWakeUp"),
    SALEADMIN("SaleAdmin"),
    CUSTOMERLANGUAGE("CustomerLanguage"),
    KEYPRESSED("KeyPressed"),
    SECURITYALARM("SecurityAlarm"),
    STOPASSISTANCE("StopAssistance"),
    CARDINSERTED("CardInserted"),
    CARDREMOVED("CardRemoved"),
    REJECT("Reject")
}
