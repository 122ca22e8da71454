package pl.jaldevan.nexo.retailerapi

/**
 * This enum SHALL list the possible service profiles
 * that might be supported by the POI Terminal.
 */
enum class RTRServiceProfile(val value: String) {
    /**
     * The POI Terminal is supporting the synchronous Protocols to
     * exchange request and response messages
     */
    SYNCHRO("Synchro"),
    /**
     * The POI Terminal is supporting the batch Protocols for LoginRequest,
     * LogoutRequest, and EventNotification messages
     */
    BATCH("Batch"),
    /**
     * The POI Terminal is supporting the offline One-Time Response.
     */
    ONETIMERES("OneTimeRes"),
    /**
     * The POI Terminal is supporting the reservation mechanisms.
     */
    RESERVATION("Reservation"),
    /**
     * The POI Terminal is supporting the loyalty at physical point of sales.
     */
    LOYALTY("Loyalty"),
    /**
     * The POI Terminal is supporting the server based or card based stored value service
     */
    STOREDVALUE("StoredValue"),
    /**
     * The POI Terminal supports physical means for the
     * cardholder to identify himself using a PIN.
     */
    PIN("PIN"),
    /**
     * The POI Terminal is supporting a card reader of any
     * interface type and all its sub services.
     */
    CARDREADER("CardReader"),
    /**
     * The POI Terminal is supporting voice synthesis and/or
     * playing sounds.
     */
    SOUND("Sound"),
    /**
     * The POI Terminal is exchanging Messages to the
     * processor and/or the Sale System (directly or not) via a
     * communication means.
     */
    COMMUNICATION("Communication")
}
