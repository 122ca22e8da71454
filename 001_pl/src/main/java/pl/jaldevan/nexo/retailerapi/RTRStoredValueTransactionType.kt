/*
 * Transaction types, each with the wire text used in XML and JSON.
 */
package pl.jaldevan.nexo.retailerapi

enum class RTRStoredValueTransactionType(val value: String) {
    ACTIVATE("Activate"),
    DUPLICATE("Duplicate");
}
