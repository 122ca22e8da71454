/*
 * Pairs each check type with its exact serialized text.
 */
package pl.jaldevan.nexo.retailerapi

enum class RTRCheckTypeCode(val value: String) {
    PERSONAL("Personal"), COMPANY("Company")
}
