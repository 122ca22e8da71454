package pl.jaldevan.nexo.retailerapi

/**
 * Entry mode to be forced for the card data.
 */
enum class RTRForceEntryMode(val value: String) {

    /** Contactless Radio Frequency Identification.  */
    RFID("RFID"),

    /** Keyed entry.  */
    KEYED("Keyed"),

    /** Manual entry, as opposed to automated data capture (e.g., by OCR).  */
    MANUAL("Manual"),

    /** Electronic file.  */
    FILE("File"),

    /** Scanned (e.g., by OCR).  */
    SCANNED("Scanned"),

    /** MagStrip card.  */
    MAGSTRIPE("MagStripe"),

    /** Integrated Chip Card (asynchronous).  */
    ICC("ICC"),

    /** Integrated Chip Card (synchronous).  */
    SYNCHRONOUSICC("SynchronousICC"),

    TAPPED("Tapped"),

    /** Credit card contactless transaction.  */
    CONTACTLESS("Contactless"),

    /**
     * Unlike RTREntryMode, this set has CheckReader and lacks Mobile, so converting between the
     * two by value can fail.
     */
    CHECKREADER("CheckReader");
}
