package pl.jaldevan.nexo.retailerapi

/**
 * Global status of a Component or Service.
 */
enum class RTRGlobalStatus(val value:String) {

    /** Ready to process a transaction.  */
    OK("OK"),

    /** Component/Service is busy.  */
    BUSY("Busy"),

    /** Component/Service is in maintenance.  */
    MAINTENANCE("Maintenance"),

    /** Component/Service unavailable momentarily.  */
    UNREACHABLE("Unreachable");
}
