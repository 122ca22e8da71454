package pl.jaldevan.nexo.retailerapi

/**
 * Entry modes that reflect how data has been captured & input.
 */
enum class RTREntryMode(val value: String) {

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

    /**
     * Both transformers compare this text exactly, case included, and never the constant name, so
     * text outside this list fails to parse.
     */
    TAPPED("Tapped"),

    CONTACTLESS("Contactless"),

    MOBILE("Mobile");
}
