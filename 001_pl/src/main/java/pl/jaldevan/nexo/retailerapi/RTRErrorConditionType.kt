package pl.jaldevan.nexo.retailerapi

/**
 * Possible predefined error conditions.
 */
enum class RTRErrorConditionType(val value:String) {

    /**
     * Each constant's value is the exact wire text. The XML transformer returns null for text
     * outside this list, while the JSON adapter throws, so an unlisted error condition fails JSON
     * parsing but reads as null from XML.
     */
    ABORTED("Aborted"),

    /** Request cannot be processed because the provider is busy.  */
    BUSY("Busy"),

    /** The request is cancelled.  */
    CANCEL("Cancel"),

    /** A physical device was off-line.  */
    DEVICEOUT("DeviceOut"),

    /** A card has been left in the device.  */
    INSERTEDCARD("InsertedCard"),

    /** The request is under process.  */
    INPROGRESS("InProgress"),

    LOGGEDOUT("LoggedOut"),

    /** Message Format Error: The message is not correctly constructed according to the schema.  */
    MESSAGEFORMAT("MessageFormat"),

    /** Function not allowed or not supported.  */
    NOTALLOWED("NotAllowed"),

    /** Required information not provided.  */
    NOTFOUND("NotFound"),

    PAYMENTRESTRICTION("PaymentRestriction"),

    /** The request is refused by the entity.  */
    REFUSAL("Refusal"),

    /** Missing device requested not available.  */
    UNAVAILABLEDEVICE("UnavailableDevice"),

    /** Identified service not available.  */
    UNAVAILABLESERVICE("UnavailableService"),

    /** Online Resolution: The CardData is not acceptable.  */
    INVALIDCARD("InvalidCard"),

    /** Online Resolution: Host not reachable.  */
    UNREACHABLEHOST("UnreachableHost"),

    /** Online Resolution: The (online) entered PIN by the cardholder is wrong.  */
    WRONGPIN("WrongPIN");
}
