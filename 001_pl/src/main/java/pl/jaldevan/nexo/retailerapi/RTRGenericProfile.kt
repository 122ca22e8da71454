package pl.jaldevan.nexo.retailerapi

/**
 * Generic profiles of the nexo Retailer protocol.
 */
enum class RTRGenericProfile(val value:String) {
    /**
     * Lookups use this value text, not the upper-case constant name.
     */
    BASIC("Basic"),

    STANDARD("Standard"),

    EXTENDED("Extended");
}
