/*
 * Lists the loyalty units, each paired with the exact string used on the wire.
 */
package pl.jaldevan.nexo.retailerapi

enum class RTRLoyaltyUnit(val value: String) {
    POINT("Point"),
    MONETARY("Monetary")

}
