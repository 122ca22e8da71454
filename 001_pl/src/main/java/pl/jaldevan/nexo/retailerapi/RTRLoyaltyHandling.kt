/*
 * Loyalty handling modes, each with the exact text that both transformers read and write.
 */
package pl.jaldevan.nexo.retailerapi

enum class RTRLoyaltyHandling(val value: String) {

    FORBIDDEN("Forbidden"),

    PROCESSED("Processed"),

    ALLOWED("Allowed"),

    PROPOSED("Proposed"),

    REQUIRED("Required")

}
