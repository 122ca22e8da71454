/*
 * Requested token types, each with the wire text used in XML and JSON.
 */
package pl.jaldevan.nexo.retailerapi

enum class RTRTokenRequestedType(val value: String) {
    TRANSACTION("Transaction"),
    CUSTOMER("Customer");
}
